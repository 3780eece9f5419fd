/*
 * Builds a centred coupon toast whose icon and text depend on result. A non-empty result is shown
 * with the failure icon, while a null or empty result shows the success icon with fixed success
 * text. The one-argument constructor never sets result, so it always gives the success form.
 */
package shop.much.yanwei.widget.toast

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import shop.much.yanwei.R
import shop.much.yanwei.util.DpUtil

class CouponToast2 : Toast {
    var context: Context? = null
    var result: String? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, result: String?) : super(context) {
        this.context = context
        // These fields are assigned before initView because initView reads result to choose the
        // icon and text.
        this.result = result
        initView(context)
    }

    private fun initView(context: Context?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.toast_coupon_layout, null)
        val couponStatus = inflate.findViewById<ImageView>(R.id.iv_coupon_status)
        val couponDes = inflate.findViewById<TextView>(R.id.tv_coupon_status_des)

        val layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        val lyCoupon = inflate.findViewById<LinearLayout>(R.id.ly_coupon)
        layoutParams.height = DpUtil.dp2px(context, 102f)
        // The width is 2.5 times the 102dp height, truncated to an int, e.g. 200 px tall gives 500
        // px wide.
        layoutParams.width = (layoutParams.height * 2.5).toInt()
        lyCoupon.layoutParams = layoutParams
        if (!TextUtils.isEmpty(result)) {
            couponStatus.setImageResource(R.drawable.icon_coupon_defeat)
            couponDes.text = result
        } else {
            couponStatus.setImageResource(R.drawable.icon_coupon_success)
            couponDes.text = "领取成功！"
        }
        this.setGravity(Gravity.CENTER, 0, 0)
        this.setView(inflate)
    }
}
