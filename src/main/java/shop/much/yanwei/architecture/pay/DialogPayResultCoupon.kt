/*
 * Shows a coupon list in a vertical RecyclerView inside a dialog that ignores taps outside it,
 * with a close icon that dismisses it. Callers create it with newInstance and pass coupons and a
 * click callback through update. initView builds the adapter over the couponList field and gives
 * it the callback that is set at that moment. So update must run before the view is created for
 * the "go use" buttons to reach the callback.
 */
package shop.much.yanwei.architecture.pay

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import shop.much.yanwei.R
import shop.much.yanwei.architecture.pay.bean.PayCouponBean
import shop.much.yanwei.base.BaseDialogFragment
import shop.much.yanwei.callback.CallBack2

class DialogPayResultCoupon : BaseDialogFragment() {

    private var mAdapter: PayResultDialogCouponAdapter? = null
    private val couponList = ArrayList<PayCouponBean>()
    private var call: CallBack2? = null

    override fun initView(rootView: View) {
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
        val mRecycler = rootView.findViewById<RecyclerView>(R.id.recycler_coupon)
        mAdapter = PayResultDialogCouponAdapter(call, couponList)
        mRecycler.layoutManager = LinearLayoutManager(activity)
        mRecycler.adapter = mAdapter
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        // Cap the list height at three and a half items
        mRecycler.post {
            val height = mRecycler.height
            // Example: at density 3, 74dp is 222px, so the cap is 777px. A measured height of
            // 900px becomes 777px, while 500px stays 500px.
            val realH = ConvertUtils.dp2px(74f) * 3.5
            val h = if (height > realH) realH.toInt() else height
            val params = mRecycler.layoutParams
            params.height = h
            mRecycler.layoutParams = params
        }
    }

    fun update(couponList:List<PayCouponBean>,callBack: CallBack2){
        this.couponList.addAll(couponList)
        this.call = callBack
        mAdapter?.setNewData(couponList)
    }

    override fun dialogStyle(): Int = 1

    override fun getLayout(): Int = R.layout.dialog_pay_result_layout

    companion object {
        @JvmStatic
        fun newInstance() = DialogPayResultCoupon()
    }
}
