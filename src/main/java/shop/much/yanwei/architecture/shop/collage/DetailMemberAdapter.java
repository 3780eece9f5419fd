/*
 * Renders one member cell per MineOrderDetail.User in the order header grid, using the
 * detail_member_item layout.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * 订单详情参团成员
 */
public class DetailMemberAdapter extends BaseQuickAdapter<MineOrderDetail.User> {

    public DetailMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineOrderDetail.User user) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.item_member_head);
        // Only the first cell shows the header text.
        if (baseViewHolder.getPosition() == 0) {
            baseViewHolder.setVisible(R.id.item_header_text, true);
        } else {
            baseViewHolder.setVisible(R.id.item_header_text, false);
        }

        // The placeholder flag is checked before "see all", so it wins if both are set; a plain
        // member gets its avatar URL with a default image.
        if (user.isNeed()) {
            Glide.with(mContext).load(R.drawable.ic_group_df).into(imageView);
        } else if (user.isSeeAll()) {
            Glide.with(mContext).load(R.drawable.ic_see_all).into(imageView);
        } else {
            GlideHelper.loadImage(mContext, user.getAvatarUrl(), imageView, R.drawable.icon_avator_default);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.detail_member_item;
    }

}
