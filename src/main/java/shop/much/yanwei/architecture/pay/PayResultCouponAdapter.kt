/*
 * Binds each coupon's amount and name into item_pay_coupon rows, and passes the coupon's couSid to
 * the callback when its "go use" view is tapped.
 */
package shop.much.yanwei.architecture.pay

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import shop.much.yanwei.R
import shop.much.yanwei.architecture.pay.bean.PayCouponBean
import shop.much.yanwei.callback.CallBack2

class PayResultCouponAdapter(callBack2: CallBack2, data: MutableList<PayCouponBean>?)
    : BaseQuickAdapter<PayCouponBean, BaseViewHolder>(R.layout.item_pay_coupon, data) {

    private var callBack2: CallBack2? = callBack2

    override fun convert(helper: BaseViewHolder?, item: PayCouponBean? ) {
        helper?.setText(R.id.tv_coupon_amount, "${item?.subNum}")
        helper?.setText(R.id.tv_coupon_name, "${item?.couName}")
        // The listener is set again on every bind, so a recycled row reports the coupon currently
        // bound to it rather than an earlier one.
        helper?.itemView?.findViewById<TextView>(R.id.tv_go_use)?.setOnClickListener {
            if (callBack2 != null) {
                callBack2?.callBack(item?.couSid)
            }
        }
    }
}
