/*
 * Shows product comment rows using the BaseQuickAdapter library. Each row gets the avatar, user
 * name, star score and text, plus at most one picture. convert fetches views by id through the
 * holder's getView; it does not read the holder's bound fields.
 */
package shop.much.yanwei.architecture.shop.collage;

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

public class GoodsCommentAdapter extends BaseQuickAdapter<GoodsBottomCommentBean.DataBean.CommentListBean, GoodsCommentAdapter.ViewHolder> {
    private List<GoodsBottomCommentBean.DataBean.CommentListBean> datas;
    private Context context;


    public GoodsCommentAdapter(Context context, @Nullable List<GoodsBottomCommentBean.DataBean.CommentListBean> data ) {
        // Every row inflates item_goods_comments; the given list is also kept in datas.
        super(R.layout.item_goods_comments, data);
        this.context=context;
        this.datas=data;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsBottomCommentBean.DataBean.CommentListBean item) {
        CircleImageView img_head = (CircleImageView) helper.getView(R.id.iv_head);
        // The avatar is loaded only if the layout contains the view.
        if (img_head != null) GlideHelper.loadPic(context, item.getUserAvatar(), img_head);
        helper.setText(R.id.tv_name, item.getUserName());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
        // Unlike the avatar and picture, the rating bar is used without a null check.
        ratingBar.setStar(item.getProductScore());
        helper.setText(R.id.tv_content,item.getContent());

        RoundedImageView pic= (RoundedImageView) helper.getView(R.id.pic);

        // Only the first picture is shown, so a comment with three pictures still displays one.
        if (item.getCommentPic() != null && item.getCommentPic().size() > 0) {
            if(pic != null){
                pic.setVisibility(View.VISIBLE);
                // An empty first URL hides the picture instead of loading it.
                if(!TextUtils.isEmpty(item.getCommentPic().get(0))){
                    GlideHelper.loadPic(context, item.getCommentPic().get(0), pic);
                }else  pic.setVisibility(View.GONE);
            }

        } else {
            // Hidden when there is no picture list or it is empty.
            if(pic != null) pic.setVisibility(View.GONE);
        }

    }


    /**
     * Declares the row's views for ButterKnife; convert looks the same views up by id instead.
     */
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
            // Binds with the row view as the target.
            ButterKnife.bind(view);
        }
    }
}
