/*
 * Lists authors, each row with avatar, name and a summary line that createDes builds from the
 * article and follower counts.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.AuthorResultBean;
import shop.much.yanwei.util.image.GlideHelper;

public class AuthorResultAdapter extends BaseQuickAdapter<AuthorResultBean, BaseViewHolder> {

    public AuthorResultAdapter() {
        super(R.layout.adapter_author_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorResultBean item) {
        GlideHelper.loadPicWithAvator(mContext, item.getUserImg(), (ImageView) helper.getView(R.id.civ));
        helper.setText(R.id.topics, item.getUsername());
        helper.setText(R.id.tv_sign, createDes(item));
    }

    /**
     * Each part is added only when its count string is non-empty. Counts "12" and "30" give
     * "写了12篇文章 30人关注Ta", a follower count of "30" alone gives "30人关注Ta", and two empty or null
     * counts give an empty line.
     */
    private String createDes(AuthorResultBean dataBean) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(dataBean.getContentCount())) {
            stringBuilder.append("写了" + dataBean.getContentCount() + "篇文章 ");
        }

        if (!TextUtils.isEmpty(dataBean.getSubscriptionCount())) {
            stringBuilder.append(dataBean.getSubscriptionCount() + "人关注Ta");
        }

        return stringBuilder.toString();
    }
}
