package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.util.image.GlideHelper;

public class TopicAdapter extends BaseQuickAdapter<ArticleMutiBean.ContentListVoBean, BaseViewHolder> {

    private int colorBlack;
    private int colorGrey;

    public TopicAdapter(Context context) {
        super(R.layout.item_article_topic_sub);
        colorBlack = ContextCompat.getColor(context, R.color.mall_black);
        colorGrey = ContextCompat.getColor(context, R.color.mall_grey_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleMutiBean.ContentListVoBean item) {

        // Set on every bind, so a recycled row always shows the title in black.
        helper.setTextColor(R.id.tv_title, colorBlack);

        helper.setText(R.id.tv_title, item.getTitle());

        // Unlike the collect list, the source line here carries no release date, only the source
        // and the read count.
        if (item.getCopyright() == 0) {
            helper.setText(R.id.tv_source_and_readcount, item.getUserName() + "    " + item.getReadCount() + "阅读");
        } else {
            helper.setText(R.id.tv_source_and_readcount, item.getOrigin() + "    " + item.getReadCount() + "阅读");
        }

        GlideHelper.load750p(mContext, item.getTitleImg(), (ImageView) helper.getView(R.id.iv_icon));

    }
}
