/*
 * Payment-success screen that chooses between a commission layout and a plain layout for the
 * order. onCreate reads the two ids that newInstance writes into the arguments. initView inflates
 * the header views and, when sysOrderId is present, asks PayEncouragePointView for the commission.
 * It then switches to showCoinUi2 for a positive amount and to showSimpleUi otherwise. The finish
 * button and the back key both send the user to MainFragment.
 */
package shop.much.yanwei.architecture.pay

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import me.yokeyword.fragmentation.ISupportFragment
import shop.much.yanwei.MainFragment
import shop.much.yanwei.R
import shop.much.yanwei.architecture.mine.MyServantFragment
import shop.much.yanwei.architecture.order.OrderMainFragment
import shop.much.yanwei.base.BaseMainFragment

/**
 * These argument keys are shared by newInstance and onCreate. Changing one side without the other
 * leaves the matching field null.
 */
private const val KET_SYS_ORDER = "sys_order"
private const val KEY_ORDER_ID = "order_id"

class PaySuccess2Fragment : BaseMainFragment() {

    private var mHeaderView: View? = null
    private var orderId: String? = null
    private var sysOrderId: String? = null
    private var mPayEncourageView: PayEncouragePointView? = null
    private var mLayoutCoinAll: LinearLayout? = null
    private var mTvPoint: TextView? = null
    private var mTvOrderBack: TextView? = null
    private var mTvOrder: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getString(KEY_ORDER_ID)
            sysOrderId = it.getString(KET_SYS_ORDER)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_pay_success2
    }

    override fun initView() {
        // The header is inflated with a null parent, and the fields below are looked up in this
        // header tree rather than in view.
        mHeaderView = LayoutInflater.from(_mActivity).inflate(R.layout.header_pay_success, null)
        mPayEncourageView = mHeaderView?.findViewById(R.id.pay_encourage)
        mTvOrder = mHeaderView?.findViewById(R.id.tv_order)
        mTvOrderBack = mHeaderView?.findViewById(R.id.tv_order_black)
        mTvPoint = mHeaderView?.findViewById(R.id.tv_point)
        mLayoutCoinAll = mHeaderView?.findViewById(R.id.layout_coin_btn)
        initAdapter()

        // Without a sysOrderId, no request is made and the plain layout shows at once. With one,
        // the layout is decided only when the commission response or error arrives.
        if (!TextUtils.isEmpty(sysOrderId)) {
            showCoinUi(sysOrderId!!)
        } else {
            showSimpleUi()
        }

        view!!.findViewById<LinearLayout>(R.id.bt_finish).setOnClickListener { backMain() }
    }

    private fun showCoinUi(sysOrderId: String) {
        mPayEncourageView?.apply {
            loadData(sysOrderId, object : PayEncouragePointView.ResultCommission {
                override fun onCommission(commission: Double) {
                    // Zero is also reported for errors and unparseable data, so all of those cases
                    // fall back to the plain layout.
                    if (commission > 0) {
                        showCoinUi2()
                    } else {
                        showSimpleUi()
                    }
                }
            })
        }
    }

    private fun showCoinUi2(){
        mPayEncourageView?.visibility = View.VISIBLE
        mTvOrder?.visibility = View.GONE
        mLayoutCoinAll?.visibility = View.VISIBLE
        mTvPoint?.setOnClickListener {
            start(MyServantFragment.newInstance())
        }
        mTvOrderBack?.setOnClickListener {
            start(OrderMainFragment.newInstance(0))
        }
    }

    private fun showSimpleUi() {
        mPayEncourageView?.visibility = View.GONE
        mTvOrder?.visibility = View.VISIBLE
        mLayoutCoinAll?.visibility = View.GONE
        mTvOrder?.setOnClickListener {
            start(OrderMainFragment.newInstance(0))
        }
    }

    private fun initAdapter() {


    }

    /**
     * Returning true consumes the back press, so instead of popping this screen, the user is sent
     * to MainFragment.
     */
    override fun onBackPressedSupport(): Boolean {
        backMain()
        return true
    }

    private fun backMain() {
        // SINGLETASK reuses an existing MainFragment on the stack and clears the fragments above
        // it, so the payment screens do not remain behind it.
        start(MainFragment.newInstance(), ISupportFragment.SINGLETASK)
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId:String?,sysOrderId:String?): PaySuccess2Fragment {
            val f = PaySuccess2Fragment()
            val bundle = Bundle()
            bundle.putString(KEY_ORDER_ID,orderId)
            bundle.putString(KET_SYS_ORDER,sysOrderId)
            f.arguments = bundle
            return f
        }
    }
}
