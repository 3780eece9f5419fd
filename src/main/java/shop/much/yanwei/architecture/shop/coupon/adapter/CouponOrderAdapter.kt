/*
 * Lets the user pick at most one coupon for an order. An optional header from addHeader stands for
 * using no coupon. The choice is kept in each CouponBean's isSelected and in the header's check
 * view. Every tap clears all flags, marks one choice, redraws and reports it through
 * onCheckListener, with null meaning the header.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.widget.TextCollapsibleView

class CouponOrderAdapter(
        data: MutableList<CouponBean>?
) : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_order_layout, data) {
    var onCheckListener: OnCheckListener? = null
    var tvHeaderCheck: TextView? = null
    /**
     * Each call adds one more header, and tvHeaderCheck then points to the newest one; isSelect
     * sets its starting check state.
     */
    fun addHeader(context: Context,isSelect: Boolean) {
        val header = LayoutInflater.from(context).inflate(R.layout.header_not_use_coupon, null)
        addHeaderView(header)
        tvHeaderCheck = header.findViewById(R.id.tv_check)
        tvHeaderCheck?.isSelected = isSelect
        header.findViewById<LinearLayout>(R.id.ly_content).setOnClickListener {
            // Choosing the header clears every coupon, checks the header and reports null.
            clearSelect()
            tvHeaderCheck?.isSelected = true
            notifyDataSetChanged()
            onCheckListener?.onCouponSelect(null)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: CouponBean?) {
        val view = helper?.getView<TextView>(R.id.tv_use_btn)
        val ivChoose = helper?.getView<TextView>(R.id.tv_check)
        // The check state is restored from the bean on each bind, since views are recycled.
        ivChoose?.isSelected = item!!.isSelected

        // In this list only the check mark is shown, and the past marker and use button stay
        // hidden.
        helper?.setVisible(R.id.iv_past, false)
        view?.visibility = View.GONE
        ivChoose?.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(item?.subNum)) {
            helper?.setText(R.id.tv_price, item?.subNum)
        } else {
            helper?.setText(R.id.tv_price, "")
        }
        helper?.setText(R.id.tv_name, item?.couName)
        helper?.setText(R.id.tv_sub_name, item?.coupContent)
        helper?.setText(R.id.tv_use_time, "有效期：${item?.startTime?.replace("-",".")} - ${item?.endTime?.replace("-",".")}")
        if (!TextUtils.isEmpty(item?.useExplain)) {
            helper?.getView<TextCollapsibleView>(R.id.tv_rule)?.setTextInList(item)
            helper?.setGone(R.id.tv_rule, true)
            helper?.setGone(R.id.tv_tag, true)
        } else {
            helper?.setGone(R.id.tv_rule, false)
            helper?.setGone(R.id.tv_tag, false)
        }
        // Choosing a row clears all others, marks this bean, unchecks the header, then redraws so
        // the other rows lose their marks.
        helper?.itemView?.setOnClickListener {
            clearSelect()
            item!!.isSelected = true
            tvHeaderCheck?.isSelected = false
            notifyDataSetChanged()
            onCheckListener?.onCouponSelect(item)
        }

    }

    /**
     * Resets isSelected on every bean in data, and an empty list is left as it is.
     */
    private fun clearSelect() {
        if (data.size > 0) {
            for (bean in data) {
                bean.isSelected = false
            }
        }
    }

    interface OnCheckListener {
        /**
         * item is null when the no-coupon header was chosen.
         */
        fun onCouponSelect(item: CouponBean?)
    }
}
