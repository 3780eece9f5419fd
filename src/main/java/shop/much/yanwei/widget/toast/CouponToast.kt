/*
 * Builds a centred custom toast that shows a caller-chosen image resource and message; the caller
 * still has to call show().
 */
package shop.much.yanwei.widget.toast

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import shop.much.yanwei.R
import shop.much.yanwei.util.DpUtil

class CouponToast(context: Context?, resource: Int, result: String) : Toast(context) {
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.toast_coupon_special_layout, null)
        val couponStatus = inflate.findViewById<ImageView>(R.id.iv_coupon_status)
        val couponDes = inflate.findViewById<TextView>(R.id.tv_coupon_status_des)

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, but both are overwritten: the height
        // becomes 135dp and the width 1.5 times that, truncated, e.g. 300 px tall gives 450 px
        // wide.
        val layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        val lyCoupon = inflate.findViewById<LinearLayout>(R.id.ly_coupon)
        layoutParams.height = DpUtil.dp2px(context, 135f)
        layoutParams.width = (layoutParams.height * 1.5).toInt()
        lyCoupon.layoutParams = layoutParams

        couponStatus.setImageResource(resource)
        couponDes.text = result
        this.setGravity(Gravity.CENTER, 0, 0)
        this.setView(inflate)
    }
}
