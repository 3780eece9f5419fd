/*
 * Binds coupon rows whose action button depends on headerStatus. HEADERNONULL makes the button
 * open a screen chosen by the coupon's linkType, and HEADERGET makes it claim the coupon through
 * mallInterface.getCoupon. A claim reply of 200 sets isReceiveCoup, posts EventCoupon and redraws
 * every row, so convert then shows the claimed style. onCouponListener hears when a claim starts
 * and then how it ends. Any other headerStatus, HEADERCHOOSE included, leaves the button untouched
 * and fills only the shared text and rule views.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import rx.Subscriber
import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponDetailFragment
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.widget.TextCollapsibleView
import shop.much.yanwei.widget.toast.ToastUtils

class CouponAdapter(
        var fragment: BaseMainFragment?,
        data: MutableList<CouponBean>?,
        var headerStatus: Int
) : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_layout, data) {

    var datas = data
    /**
     * Optional; when null, claim requests run without any start, done or failure callbacks.
     */
    var onCouponListener: CouponGetListener? = null

    /**
     * In both header branches item is force-unwrapped, so a null item throws there, while the
     * shared part below uses only safe calls.
     */
    override fun convert(helper: BaseViewHolder?, item: CouponBean?) {
        val tvBtn = helper?.getView<TextView>(R.id.tv_use_btn)
        when (headerStatus) {
            HEADERNONULL -> {
                tvBtn?.visibility = View.VISIBLE
                // isCoupNotYet only picks which of two labels to show; either way a click goes to
                // couponOnClick.
                if (item!!.isCoupNotYet) {
                    tvBtn?.text = "商品预览"
                } else {
                    tvBtn?.text = "立即使用"
                }
                tvBtn?.setOnClickListener {
                    couponOnClick(item)
                }
                // iv_past is visible only when isCoupPreState is true, and gone otherwise.
                helper?.setGone(R.id.iv_past, item.isCoupPreState)
                // Each dash in the times becomes a dot, and a null start or end time prints as the
                // text null.
                helper?.setText(R.id.tv_use_time, "有效期：${item.startTime?.replace("-", ".")} - ${item.endTime?.replace("-", ".")}")
            }
            HEADERGET -> {
                helper?.setGone(R.id.iv_past, false)
                tvBtn?.visibility = View.VISIBLE
                // A claimed coupon gets the pink background, red text and an empty listener, which
                // replaces any claim listener left on a recycled view so that a tap does nothing.
                if (item!!.isReceiveCoup) {
                    val drawable = mContext.resources.getDrawable(R.drawable.bg_pink_corner_15)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvBtn?.background = drawable
                    tvBtn?.text = "已领取"
                    tvBtn?.setTextColor(Color.parseColor("#E50E0E"))
                    tvBtn?.setOnClickListener {

                    }
                } else {
                    // Re-enabling is needed because a tap below disables the button, and the
                    // redraw after any reply or error re-enables it while the coupon stays
                    // unclaimed.
                    tvBtn?.isEnabled = true
                    val drawable = mContext.resources.getDrawable(R.drawable.bg_red_corner_15)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvBtn?.background = drawable
                    tvBtn?.setTextColor(Color.parseColor("#FFFFFF"))
                    tvBtn?.text = "领取"
                    tvBtn?.setOnClickListener {
                        // Disabled at once so a second tap cannot send a second request before the
                        // reply arrives.
                        tvBtn.isEnabled = false
                        getCoupon(item)
                    }
                }
                // A positive validDay, such as 7, shows a period of that many days after claiming,
                // while 0 or less falls back to the fixed date range.
                if (item.validDay > 0) {
                    helper?.setText(R.id.tv_use_time, "有效期：领取后${item.validDay}天内有效")
                } else {
                    helper?.setText(R.id.tv_use_time, "有效期：${item.startTime?.replace("-", ".")} - ${item.endTime?.replace("-", ".")}")
                }
            }
            else -> {
            }
        }

        // Without a subNum the price view is cleared, so a recycled row shows no earlier value.
        if (!TextUtils.isEmpty(item?.subNum)) {
            helper?.setText(R.id.tv_price, item?.subNum)
        } else {
            helper?.setText(R.id.tv_price, "")
        }
        helper?.setText(R.id.tv_name, item?.couName)
        helper?.setText(R.id.tv_sub_name, item?.coupContent)
        // Rule text and tag are shown or hidden together, and shown only when useExplain is
        // non-empty.
        if (!TextUtils.isEmpty(item?.useExplain)) {
            helper?.getView<TextCollapsibleView>(R.id.tv_rule)?.setTextInList(item)
            helper?.setGone(R.id.tv_rule, true)
            helper?.setGone(R.id.tv_tag, true)
        } else {
            helper?.setGone(R.id.tv_rule, false)
            helper?.setGone(R.id.tv_tag, false)
        }
    }

    /**
     * linkType 1 opens goods detail with linkValue, 0 opens coupon detail with couponSid and 2
     * opens a web view with linkValue; any other value, or a null item or fragment, does nothing.
     */
    private fun couponOnClick(item: CouponBean?) {
        when (item?.linkType) {
            1 -> {
                fragment?.start(GoodsDetailMainFragment.newInstance(item.linkValue))
            }
            0 -> {
                fragment?.start(CouponDetailFragment.newInstance(item.couponSid))
            }
            2 -> {
                fragment?.start(WebViewFragment.newInstance(item.linkValue))
            }
        }
    }

    /**
     * With a null or empty coupSid nothing happens, so not even onCouponGetStart fires.
     */
    private fun getCoupon(item: CouponBean?) {
        if (!TextUtils.isEmpty(item?.coupSid)) {
            onCouponListener?.onCouponGetStart()
            HttpUtil.getInstance().mallInterface.getCoupon(item?.coupSid)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(object : Subscriber<ResponseBean<String>>() {
                        // On error, the failure toast shows, the listener hears onCouponGetFailed,
                        // and the redraw re-enables the unclaimed button.
                        override fun onError(e: Throwable?) {
                            ToastUtils.showCouponToast2("领取失败")
                            onCouponListener?.onCouponGetFailed()
                            notifyDataSetChanged()
                        }

                        override fun onNext(t: ResponseBean<String>?) {
                            // The coupon is marked claimed only when the server answers 200,
                            // whether or not data carries a message.
                            if (t?.code == 200) {
                                item?.isReceiveCoup = true
                            }
                            // On 200 the server's data string is the toast text and EventCoupon
                            // goes to the default EventBus; any other code shows the failure
                            // toast.
                            if(t?.code==200){
                                ToastUtils.showCouponToast2(t.data)
                                EventBus.getDefault().post(EventCoupon())
                            }else{
                                ToastUtils.showCouponToast2("领取失败")
                            }

                            // Redrawing after every reply lets convert show the claimed style or
                            // re-enable the button, and onCouponGet fires for any code, 200 or
                            // not.
                            notifyDataSetChanged()
                            onCouponListener?.onCouponGet()
                        }

                        override fun onCompleted() {

                        }
                    })
        }
    }


    /**
     * onCouponGetStart fires before the request, then onCouponGet on any reply or
     * onCouponGetFailed on an error.
     */
    interface CouponGetListener {
        fun onCouponGetStart()
        fun onCouponGet()
        fun onCouponGetFailed()
    }

    /**
     * convert compares headerStatus against these values, and only HEADERNONULL and HEADERGET have
     * branches.
     */
    companion object {
        val HEADERNONULL = 0
        var HEADERCHOOSE = 1
        var HEADERGET = 2
    }
}
