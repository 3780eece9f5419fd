/*
 * Lists the coupons passed in for an order, either as a selectable list or as a read-only one,
 * depending on a flag. Both the flag and the list arrive through arguments built from an
 * EventCoupon. In selectable mode, a header is added whose state depends on whether any coupon is
 * already selected, and each pick is forwarded to the parent CouponOrderDialog. A missing or empty
 * list shows the empty state in either mode.
 */
package shop.much.yanwei.architecture.shop.coupon.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import kotlinx.android.synthetic.main.fragment_coupon_order.*

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponOrderAdapter
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponUsedAdapter
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponOrderDialog
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon
import shop.much.yanwei.base.BaseMainFragment

/**
 * Argument keys written by newInstance and read in onCreate.
 */
private const val ARG_COUPON_USE = "key_use"
private const val ARG_COUPON_LIST = "key_coupon_list"

class CouponOrderFragment : BaseMainFragment() {

    /**
     * Only one of these two adapters is created, depending on isUse.
     */
    var mCouponUseAdapter: CouponOrderAdapter? = null
    var mCouponNotAdapter: CouponUsedAdapter? = null

    /**
     * Stays null if the arguments carry no list.
     */
    private var couponList: ArrayList<CouponBean>? = null
    private var isUse = false
    var mParentFragment: CouponOrderDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            couponList = it.getParcelableArrayList<CouponBean>(ARG_COUPON_LIST)
            isUse = it.getBoolean(ARG_COUPON_USE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler.layoutManager = LinearLayoutManager(context)
        if (isUse) {
            mCouponUseAdapter = CouponOrderAdapter(couponList)
            // True only while no coupon is preselected. For example, with [unselected, selected]
            // the loop clears it at the second item.
            var isClean = true
            couponList?.let {
                for (item in it){
                    if (item.isSelected)
                    {
                        isClean = false
                        break
                    }
                }
            }
            // The !! throws if the fragment has no context at this point.
            mCouponUseAdapter?.addHeader(context!!, isClean)
            recycler.adapter = mCouponUseAdapter
            // Every pick in the list is routed to updateSelect.
            mCouponUseAdapter?.onCheckListener = object : CouponOrderAdapter.OnCheckListener {
                override fun onCouponSelect(item: CouponBean?) {
                    updateSelect(item)
                }
            }
        } else {
            mCouponNotAdapter = CouponUsedAdapter(couponList)
            mCouponNotAdapter?.goneLabel(true)
            recycler.adapter = mCouponNotAdapter
        }
        if (couponList == null || couponList!!.isEmpty()){
            multi_status_view.showEmpty()
        }else
            multi_status_view.showContent()

    }

    /**
     * Looks up the parent on the first call and reuses it afterwards; the cast throws if the
     * parent is not a CouponOrderDialog. A null item is passed on unchanged.
     */
    fun updateSelect(item: CouponBean?) {
        if (mParentFragment==null)
            mParentFragment = parentFragment as CouponOrderDialog
        mParentFragment?.couponEvent(item)

    }

    override fun initView() {

    }

    override fun getLayout(): Int = R.layout.fragment_coupon_order

    companion object {
        @JvmStatic
        fun newInstance(event: EventCoupon) =
                CouponOrderFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_COUPON_USE, event.isUse)
                        // The list is stored as a parcelable ArrayList, so CouponBean must be
                        // Parcelable for it to survive in the arguments Bundle.
                        putParcelableArrayList(ARG_COUPON_LIST,  event.couponList)
                    }
                }
    }
}
