/*
 * Adapts group members into rows that each show an avatar. Only the first row shows the header
 * label. Open slots, marked by isNeed, show the group placeholder image instead of a user avatar.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.util.image.GlideHelper;

public class MemberAdapter extends BaseQuickAdapter<MineOrderDetail.User, BaseViewHolder> {
    public MemberAdapter() {
        super(R.layout.item_member_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineOrderDetail.User item) {
        ImageView imageView = helper.getView(R.id.item_member_head);

        // Visibility is set in both branches because recycled rows can carry the header from
        // position 0.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.item_header_text, true);
        }else {
            helper.setVisible(R.id.item_header_text, false);
        }
        if (item.isNeed()) {
            Glide.with(mContext).load(R.drawable.ic_group_df).into(imageView);
        }else {
            // An empty avatar URL loads the default picture directly; otherwise that same picture
            // is passed as the helper's fallback.
            if (TextUtils.isEmpty(item.getAvatarUrl())) {
                Glide.with(mContext).load(R.drawable.icon_avator_default).into(imageView);
            }else {
                GlideHelper.loadImage(mContext, item.getAvatarUrl(), imageView, R.drawable.icon_avator_default);
            }
        }
    }
}
