/*
 * Lists followed authors, each row showing name, signature, creation time to the minute, and an
 * avatar loaded from a checked URL.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;
import shop.much.yanwei.util.UrlUtil;
import shop.much.yanwei.util.image.GlideHelper;

public class MyAuthorAdapter extends BaseQuickAdapter<AttentAuhorBean, BaseViewHolder> {

    /**
     * One formatter per adapter is reused on every bind. SimpleDateFormat keeps internal state,
     * and sharing it works here because RecyclerView binds rows on the UI thread.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MyAuthorAdapter() {
        super(R.layout.my_attent_author_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AttentAuhorBean attentAuhorBean) {
        baseViewHolder.setText(R.id.sub_title, attentAuhorBean.getUsername());
        baseViewHolder.setText(R.id.sub_intro, attentAuhorBean.getUserSignature());
        baseViewHolder.setText(R.id.sub_time, mDateFormat.format(attentAuhorBean.getCreatedTime()));

        ImageView imageView = baseViewHolder.getView(R.id.sub_pic);

        // The avatar URL passes through UrlUtil.checkUrl before it reaches the avatar loader.
        String headUrl = UrlUtil.checkUrl(attentAuhorBean.getUserImg());
        GlideHelper.loadPicWithAvator(mContext, headUrl, imageView);
    }
}
