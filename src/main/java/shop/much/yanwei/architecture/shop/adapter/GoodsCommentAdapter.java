/*
 * Renders each product comment as an item_goods_comments row with avatar, name, score stars, text
 * and at most one picture. BaseQuickAdapter calls convert for every visible item with a recycled
 * holder. So convert sets or hides each view it touches on every call, and values from a row shown
 * earlier do not stay on screen.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.image.GlideHelper;

public class GoodsCommentAdapter extends BaseQuickAdapter<GoodsBottomCommentBean.DataBean.CommentListBean,GoodsCommentAdapter.ViewHolder> {
    private Context context;
    private List<GoodsBottomCommentBean.DataBean.CommentListBean> datas;
    /**
     * The list may be null. It goes to the base adapter as the backing data, and the same
     * reference is kept in datas. The context is used only for image loading in convert.
     */
    public GoodsCommentAdapter(Context context, @Nullable List<GoodsBottomCommentBean.DataBean.CommentListBean> data) {
        super(R.layout.item_goods_comments, data);
        this.context = context;
        this.datas = data;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsBottomCommentBean.DataBean.CommentListBean data) {
        // If the row has no view with this id, the avatar load is skipped rather than failing.
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.iv_head);
        if (circleImageView != null) {
            GlideHelper.loadPic(context, data.getUserAvatar(), circleImageView);
        }
        helper.setText(R.id.tv_name, data.getUserName());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
        // Unlike the image views, this one is used without a null check, so the layout must
        // contain rating_bar.
        ratingBar.setStar(data.getProductScore());
        helper.setText(R.id.tv_content, data.getContent());
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.pic);
        // Only the first picture is ever shown. Example: pictures ["", "b.jpg"] make the view
        // visible, then hide it again because entry 0 is empty, even though entry 1 holds a
        // source. A null or empty list hides it directly.
        if (data.getCommentPic()!=null&&data.getCommentPic().size()>0){
            if (imageView!=null){
                imageView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getCommentPic().get(0))){
                    GlideHelper.loadPic(context, data.getCommentPic().get(0), imageView);
                }else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }else {
            if (imageView!=null){
                // The view is hidden explicitly because the recycled holder may still show the
                // picture of the row it displayed before.
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView circleImageView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.pic)
        RoundedImageView roundedImageView;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }
    }
}
