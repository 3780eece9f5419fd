/*
 * Binds each CouponBean into a row of the used-coupon list, filling in the subtitle, title,
 * content and a validity range with its hyphens turned into dots. The isGoneLabel flag, set
 * through goneLabel, controls the iv_used stamp on every row.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.widget.TextCollapsibleView

class CouponUsedAdapter(data: MutableList<CouponBean>?) : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_used_layout, data) {
    var isGoneLabel = false

    override fun convert(helper: BaseViewHolder?, item: CouponBean?) {
        // subNum is written when non-empty; otherwise tv_sub is cleared so a recycled row does not
        // keep the previous item's value.
        if (!TextUtils.isEmpty(item?.subNum) && helper != null) {
            helper.setText(R.id.tv_sub, item?.subNum)
        } else {
            helper?.setText(R.id.tv_sub, "")
        }
        helper?.setText(R.id.tv_title, item?.couName)
        helper?.setText(R.id.tv_sub_name, item?.coupContent)
        helper?.setText(R.id.tv_use_time, "有效期：${item?.startTime?.replace("-", ".")} - ${item?.endTime?.replace("-", ".")}")
        // setGone shows a view when its second argument is true and removes it otherwise, so the
        // description and tag appear only when useExplain has text.
        if (!TextUtils.isEmpty(item?.useExplain)) {
            helper?.getView<TextCollapsibleView>(R.id.tv_description)?.setTextInList(item)
            helper?.setGone(R.id.tv_description, true)
            helper?.setGone(R.id.tv_tag, true)
        } else {
            helper?.setGone(R.id.tv_description, false)
            helper?.setGone(R.id.tv_tag, false)
        }
        helper?.setGone(R.id.iv_used, !isGoneLabel)

    }

    /**
     * Stores the flag and then rebinds every row, because convert reads it only while binding.
     */
    fun goneLabel(isGone: Boolean) {
        this.isGoneLabel = isGone
        this.notifyDataSetChanged()
    }
}
