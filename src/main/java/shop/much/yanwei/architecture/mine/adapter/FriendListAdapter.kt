/*
 * Binds friend avatars for at most the first six layout positions. Positions 0 to 4 load each
 * friend's image through GlideHelper, or fall back to a default head when the path is empty.
 * Position 5 always shows a fixed "more" image instead of its friend, and later positions hide the
 * avatar.
 */
package shop.much.yanwei.architecture.mine.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import shop.much.yanwei.R
import shop.much.yanwei.architecture.mine.bean.FriendBean
import shop.much.yanwei.util.image.GlideHelper

class FriendListAdapter(data: List<FriendBean>) :
    BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.item_friend, data) {

    override fun convert(helper: BaseViewHolder, item: FriendBean) {
        val position = helper.layoutPosition
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.scaleType = ImageView.ScaleType.FIT_XY
        if (position < 6) {
            ivAvatar.visibility = View.VISIBLE
            // With ten friends, five avatars and then the more image are shown.
            if (position == 5) {
                ivAvatar.setImageResource(R.mipmap.ic_friend_more)
            } else {
                if (!TextUtils.isEmpty(item.activationUserImg)) {
                    GlideHelper.load558p(mContext, item.activationUserImg, ivAvatar)
                } else {
                    ivAvatar.setImageResource(R.mipmap.ic_default_head)
                }
            }
        } else {
            // Rows from the seventh on are hidden. The first six rows make a recycled view
            // visible again.
            ivAvatar.visibility = View.GONE
        }
    }
}
