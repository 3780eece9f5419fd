/*
 * Row adapter for the coupon dialog. It uses the same binding as the payment-result list, but with
 * the item_pay_dialog_coupon layout and a nullable callback.
 */
package shop.much.yanwei.architecture.pay

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import shop.much.yanwei.R
import shop.much.yanwei.architecture.pay.bean.PayCouponBean
import shop.much.yanwei.callback.CallBack2

class PayResultDialogCouponAdapter(call: CallBack2?, data: MutableList<PayCouponBean>?)
    : BaseQuickAdapter<PayCouponBean, BaseViewHolder>(R.layout.item_pay_dialog_coupon, data) {

    /**
     * This is fixed at construction. When it is null, taps do nothing because the ?. call at the
     * click skips it.
     */
    private var call: CallBack2? = call

    override fun convert(helper: BaseViewHolder?, item: PayCouponBean?) {
        helper?.setText(R.id.tv_coupon_amount, "${item?.subNum}")
        helper?.setText(R.id.tv_coupon_name, "${item?.couName}")
        helper?.itemView?.findViewById<TextView>(R.id.tv_go_use)?.setOnClickListener {
            call?.callBack(item?.couSid)
        }
    }
}
