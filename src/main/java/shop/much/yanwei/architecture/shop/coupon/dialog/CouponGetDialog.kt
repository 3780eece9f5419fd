/*
 * Shows a dialog listing coupons to claim, for either one shop id or a list of shop ids. The
 * factories put the id or ids into the arguments. onCreate reads them back and creates couponList,
 * and initView then builds a CouponAdapter over that same list and starts one request. A
 * successful response refills couponList in place and hands it to the adapter. The adapter reports
 * claim progress through the CouponGetListener methods, which show or hide the loading indicator.
 */
package shop.much.yanwei.architecture.shop.coupon.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import rx.Subscriber
import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponAdapter
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.base.BaseDialogFragment
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils

/**
 * 领取优惠券弹窗
 *
 */
class CouponGetDialog : BaseDialogFragment(), CouponAdapter.CouponGetListener {


    /**
     * Created empty in onCreate, and the adapter built in initView and both success handlers all
     * work on this same instance.
     */
    var couponList: MutableList<CouponBean>? = null
    var sid: String? = null//店铺id
    var sids: MutableList<String>? = null//店铺id们
    var adapter: CouponAdapter? = null


    companion object {
        /**
         * 单个店铺的优惠券
         */
        @JvmStatic
        fun newInstance(sid: String): CouponGetDialog {
            val fragment = CouponGetDialog()
            val bundle = Bundle()
            bundle.putString("sid", sid)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * 多个店铺的优惠券
         */
        @JvmStatic
        fun newInstance(sids: ArrayList<String>): CouponGetDialog {
            val fragment = CouponGetDialog()
            val bundle = Bundle()
            bundle.putStringArrayList("sids", sids)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun dialogStyle(): Int {
        maxWidget = 0.65F
        return 2
    }

    override fun getLayout(): Int = R.layout.fragment_coupon_get_dialog


    override fun initView(rootView: View) {
        val recycler = view!!.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this.context)
        adapter = CouponAdapter(null, couponList, CouponAdapter.HEADERGET)
        adapter?.onCouponListener = this
        view!!.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        when {
            !sid.isNullOrEmpty() -> loadCouponSid()
            !sids.isNullOrEmpty() -> loadCouponSids()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponList = mutableListOf()
        // Each factory sets only one of the two keys, so the other field stays null here.
        if (arguments != null) {
            this.sid = arguments?.getString("sid")
            this.sids = arguments?.getStringArrayList("sids")
        }
    }

    /**
     * A claim starts with the loading indicator shown, and either onCouponGetFailed or onCouponGet
     * hides it again.
     */
    override fun onCouponGetStart() {
        showDialogLoading()
    }

    override fun onCouponGetFailed() {
        dismissDialogLoading()
    }

    override fun onCouponGet() {
        dismissDialogLoading()
    }

    private fun loadCouponSid() {
        HttpUtil.getInstance().mallInterface.getCouponList(sid)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : Subscriber<ResponseBean<MutableList<CouponBean>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {

                }

                override fun onNext(t: ResponseBean<MutableList<CouponBean>>?) {
                    // The list is replaced only on code 200 and while isSupportVisible is true, so
                    // a response that arrives after that changes nothing.
                    if (t != null && t.code == 200 && isSupportVisible) {
                        // Clearing and refilling keeps the list reference the adapter already
                        // holds, and setNewData then rebinds the rows.
                        couponList?.clear()
                        couponList?.addAll(t.data)
                        adapter?.setNewData(couponList)
                    }
                }
            })
    }

    private fun loadCouponSids() {
        // The shop ids go out as a request body built by HttpUtil.createBody, not as a single id
        // argument as in loadCouponSid.
        HttpUtil.getInstance().apiService.carCouponList(HttpUtil.createBody(sids))
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : Subscriber<ResponseBean<MutableList<CouponBean>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun onNext(t: ResponseBean<MutableList<CouponBean>>?) {
                    // This handler checks that the dialog is still showing, where loadCouponSid
                    // checks isSupportVisible.
                    if (t != null && t.code == 200 && dialog?.isShowing == true) {
                        couponList?.clear()
                        couponList?.addAll(t.data)
                        adapter?.setNewData(couponList)
                    }
                }
            })

    }


}
