/*
 * Binds group-buy member users into rows of the confirm_member_item layout. Only the first row
 * shows an extra header text. A user flagged by isNeed gets a fixed group placeholder image. Any
 * other user's avatar URL is loaded through GlideHelper, with a default avatar drawable passed
 * along.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.util.image.GlideHelper;

public class ConfirmMemberAdapter extends BaseQuickAdapter<CollageMemberEntity.Member.User> {

    public ConfirmMemberAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollageMemberEntity.Member.User user) {

        ImageView view = baseViewHolder.getView(R.id.item_member_head);

        // Visibility is set in both branches because rows are recycled; a row reused away from
        // position 0 would otherwise keep its header text.
        if (baseViewHolder.getPosition() == 0) {

            baseViewHolder.setVisible(R.id.item_header_text, true);

        } else {

            baseViewHolder.setVisible(R.id.item_header_text, false);
        }

        if (user.isNeed()) {

            Glide.with(mContext).load(R.drawable.ic_group_df).into(view);

        } else {

            Log.i("tag","getAvatarUrl="+user.getAvatarUrl());
            GlideHelper.loadImage(mContext, user.getAvatarUrl(), view, R.drawable.icon_avator_default);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.confirm_member_item;
    }
}
