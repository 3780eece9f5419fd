/*
 * Shows the coupons available for an order in two pages, usable and unusable, and lets the user
 * confirm one. initView reads the spu list and the coupon sids from the arguments, wires the
 * buttons and calls loadCouponData. On a 200 reply, loadCouponData preselects the coupon matching
 * couponSid, rebuilds both CouponOrderFragment pages, binds them to the indicator and sets the
 * count titles. couponEvent stores the chosen coupon in item and shows its discount. Tapping the
 * bottom bar posts that item through EventBus and closes the dialog.
 */
package shop.much.yanwei.architecture.shop.coupon.dialog

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import me.yokeyword.fragmentation.ISupportFragment

import org.greenrobot.eventbus.EventBus

import rx.Observable
import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.architecture.shop.coupon.bean.CouponOrderBean
import shop.much.yanwei.architecture.shop.coupon.event.EventBusCoupon
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponOrderFragment
import shop.much.yanwei.base.BaseDialogFragment
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.base.MuchApplication
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.system.MultipleStatusView
import shop.much.yanwei.widget.indicator.MyAdapterConfig
import shop.much.yanwei.widget.indicator.MyIndicator

/**
 * description: 两个列表
 */
class CouponOrderDialog : BaseDialogFragment() {
    /**
     * Cleared and refilled on every successful load: index 0 is the usable page and index 1 the
     * unusable one, matching the title order.
     */
    var fragments: MutableList<Fragment>? = null
    var list: ArrayList<EventCoupon.Spu>? = null
    /**
     * Sid of the coupon already applied to the order; onNext uses it to preselect the matching
     * usable coupon.
     */
    var couponSid: String? = null
    var couponActorSid: String? = null
    /**
     * Coupon currently chosen, set only through couponEvent; it stays null if nothing matched or
     * was picked, and is posted as is.
     */
    var item: CouponBean? = null
    
    companion object {
        @JvmStatic
        fun newInstance(event: EventCoupon): CouponOrderDialog {
            // The event's spu list and sids travel through the arguments so initView can read them
            // back after the fragment is recreated.
            val args = Bundle()
            args.putParcelableArrayList("list", event.orderCoupSpus)
            args.putString("couponSid", event.couponSid)
            args.putString("couponActorSid", event.couponActorSid)
            val fragment = CouponOrderDialog()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getLayout(): Int = R.layout.dialog_coupon_layout
    
    override fun initView(rootView: View) {
        fragments = ArrayList()
        
        // couponActorSid (the coupon the prepared order came with) picks the request with an actor
        // sid; without one the request goes without it.
        list = arguments?.getParcelableArrayList("list")
        couponSid = arguments?.getString("couponSid")
        couponActorSid = arguments?.getString("couponActorSid")
        // Retry sends the same request again with the values already read from the arguments.
        view?.findViewById<MultipleStatusView>(R.id.multi_status_view)?.setOnRetryClickListener {
            loadCouponData()
        }
        loadCouponData()
        
        view?.findViewById<LinearLayout>(R.id.ly_coupon_about)?.setOnClickListener {
            // The help page URL is the HTML host plus a fixed page name; the dialog must have a
            // BaseMainFragment parent, or the cast below throws.
            val domainStragety = MuchApplication.getInstanse().getDomainStragety()
            val url = domainStragety.getHtmlHost() + "voucher-desc.html"
            (parentFragment as BaseMainFragment)
                    .start(WebViewFragment.newInstance(url, "") as ISupportFragment?)
            dismiss()
        }
        
        view?.findViewById<LinearLayout>(R.id.ly_bottom)?.setOnClickListener {
            // Posts whatever item holds at tap time, which may be null.
            EventBus.getDefault().post(EventBusCoupon(item))
            dismiss()
        }
    }

    /**
     * Binds the ViewPager and the current fragments list to the indicator; the plain titles set
     * here are replaced with counted ones right after this call in onNext.
     */
    fun initIndicator() {
        view?.findViewById<MyIndicator>(R.id.indicator)
                ?.withViewPaer(view?.findViewById<ViewPager>(R.id.viewpager))
                ?.withFragments(fragments)
                ?.withTitles("可用", "不可用")
                ?.withConfig(object : MyAdapterConfig() {
                    override fun titleSelectColor(): String {
                        return "#E40000"
                    }
                    override fun titleNormalColor(): String {
                        return "#666666"
                    }
                    override fun lineColor(): String {
                        return "#E40000"
                    }
                    override fun textSize(): Float {
                        return 14f
                    }
                })
                ?.init(this)
    }

    var isDestroyView = false;
    override fun onDestroyView() {
        super.onDestroyView()
        isDestroyView = true;
    }

    private fun loadCouponData() {
        // The loading state is shown only while the dialog is on screen; the first load from
        // initView may run before that.
        if(dialog.isShowing) {
            view!!.findViewById<MultipleStatusView>(R.id.multi_status_view).showLoading()
        }

        val callback: Observable<ResponseBean<CouponOrderBean>>?
        callback = if(couponActorSid.isNullOrEmpty()) {
            HttpUtil.getInstance()
                .getMallInterface()
                .getCouponMineListOrder(HttpUtil.createBody(list))
                .compose(RxUtils.rxSchedulerHelper())
        }else {
            HttpUtil.getInstance()
                .getMallInterface()
                .getCouponMineListOrder(HttpUtil.createBody(list), couponActorSid)
                .compose(RxUtils.rxSchedulerHelper())
        }

        callback?.subscribe(object : Subscriber<ResponseBean<CouponOrderBean>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                // The error view is shown only if the dialog is still showing, so late failures
                // after closing leave the view alone.
                if (dialog?.isShowing == true) {
                    view!!.findViewById<MultipleStatusView>(R.id.multi_status_view).showError()
                }
            }

            override fun onNext(t: ResponseBean<CouponOrderBean>?) {
                // Replies that arrive while the dialog is not visible are dropped entirely,
                // including the showContent call below.
                if (!this@CouponOrderDialog.isSupportVisible) return
                // A non-200 reply or one without data keeps the existing pages but still reaches
                // showContent.
                if (t != null && t.getCode() == 200 && t.getData() != null) {
                    fragments?.clear();

                    t.getData()?.coupAvailableVos?.let {
                        // Each usable coupon whose sid equals couponSid is marked selected and
                        // handed to couponEvent, so with duplicates the last one wins; with no
                        // match item keeps its old value.
                        it.forEach { c ->
                            if (c.couponSid == couponSid) {
                                c.setSelected(true);
                                couponEvent(c);
                            }
                        }
                    };
                    
                    // 可用优惠券列表
                    fragments?.add(CouponOrderFragment.newInstance(EventCoupon(t.getData()?.coupAvailableVos, true)))
                    // 不可用优惠券列表
                    fragments?.add(CouponOrderFragment.newInstance(EventCoupon(t.getData()?.coupNotAvailableVos, false)))
                    initIndicator();

                    // Titles carry the counts: a count of 3 gives "可用(3)", and 0 or below gives
                    // "可用(0)".
                    view?.findViewById<MyIndicator>(R.id.indicator)?.withTitles(
                        if (t.data!!.coupAvailableCount > 0) ("可用("+t.data!!.coupAvailableCount + ")") else "可用(0)",
                        if (t.data!!.coupNotAvailableCount > 0) ("不可用("+t.data!!.coupNotAvailableCount + ")") else "不可用(0)")

                    view?.findViewById<MyIndicator>(R.id.indicator)?.notifyDataChange();
                }
                // Runs for any reply that passed the visibility check, whether or not the data was
                // accepted.
                view?.findViewById<MultipleStatusView>(R.id.multi_status_view)?.showContent()
            }
        })
    }
    
    /**
     * Stores the coupon and updates the summary text: an actual amount of 10 shows "(已优惠¥10元)",
     * and null clears it.
     */
    fun couponEvent(item: CouponBean?) {
        this.item = item
        if (item != null) {
            view!!.findViewById<TextView>(R.id.tv_coupon).text = "(已优惠¥" + item.coupActualAmount + "元)"
        } else {
            view!!.findViewById<TextView>(R.id.tv_coupon).text = ""
        }
    }

    override fun dialogStyle(): Int {
        // Caps the dialog width at 0.65 of the base size before the base class uses the returned
        // style value.
        setMaxWidget(0.65f)
        return 2
    }

}
