/*
 * Fills the horizontal topic strip rows with an article's image, its title, and a line showing
 * source and read count.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.AuthorArticleBean;
import shop.much.yanwei.util.image.GlideHelper;

public class AuthorTopicHeaderAdapter extends BaseQuickAdapter<AuthorArticleBean, BaseViewHolder> {

    public AuthorTopicHeaderAdapter(Context context) {
        super(R.layout.adapter_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorArticleBean item) {
        GlideHelper.loadSimplePic(mContext, item.getTitleImg(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.getTitle());
        if (item.getCopyright() == 0) {
            helper.setText(R.id.tv_source_and_readcount, String.format("%s    %s阅读", item.getUserName(), item.getReadCount()));
        } else {
            helper.setText(R.id.tv_source_and_readcount, String.format("%s    %s阅读", item.getOrigin(), item.getReadCount()));
        }

        helper.getView(R.id.linear_topic).setOnClickListener(v -> {
        });
    }
}
