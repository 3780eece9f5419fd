/*
 * Fetches the coupons for one goods item and shows up to three coupon texts in the inflated coupon
 * layout. loadCoupon starts the request through the shared HTTP helper and scheduler transform.
 * onNext decides whether the view is shown and, when there are coupons, stores the list in
 * couponList and passes it to initQuan to fill the text views. The whole view is hidden on a
 * request error, a non-200 code, or a null or empty list.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import kotlinx.android.synthetic.main.good_detail_coupon_view.view.*

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils

/**
 * 作用描述：商品详情优惠券展示层
 */
class GoodDetailCouponView : FrameLayout {
    /**
     * Holds the last non-empty list from a successful response and stays null until one arrives; a
     * later load that hides the view does not clear it.
     */
    var couponList: List<CouponBean>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The one- and two-argument constructors chain here, so the layout is inflated into this
     * FrameLayout whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.good_detail_coupon_view, this)//优惠券布局
    }

    /**
     * Each call issues a new request, and visibility changes only in onNext or onError, so the
     * view keeps its previous state until the response arrives.
     */
    fun loadCoupon(goodsSid: String) {
        HttpUtil.getInstance().mallInterface.getCouponGoods(goodsSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<ResponseBean<List<CouponBean>>>() {
                    override fun onCompleted() {
                    }

                    // A failed request hides the whole coupon area instead of leaving old or empty
                    // rows on screen.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        visibility = View.GONE
                    }

                    override fun onNext(listResponseBean: ResponseBean<List<CouponBean>>) {
                        // All three checks must pass; for example, code 200 with an empty list
                        // still falls through to GONE below.
                        if (listResponseBean.code == 200 && listResponseBean.data != null && listResponseBean.data.isNotEmpty()) {
                            visibility = View.VISIBLE
                            couponList = listResponseBean.data
                            initQuan(listResponseBean.data)
                            return
                        }
                        visibility = View.GONE
                    }
                })
    }

    /**
     * Lists of size 1 to 3 are shown in full; a larger list shows its first three coupons.
     */
    private fun initQuan(couponList: List<CouponBean>) {
        //根据couponList的长度进行UI显示
        try {
            // A size of 0 cannot come from loadCoupon, which filters out empty lists; if it did,
            // the else branch would index past the end and the catch below would only log it.
            when (couponList.size) {
                1 -> {
                    tv_quan_1.visibility = View.VISIBLE
                    tv_quan_1.text = couponList[0].coupContent
                }
                2 -> {
                    tv_quan_1.visibility = View.VISIBLE
                    tv_quan_1.text = couponList[0].coupContent
                    tv_quan_2.visibility = View.VISIBLE
                    tv_quan_2.text = couponList[1].coupContent
                }
                else -> {
                    tv_quan_1.visibility = View.VISIBLE
                    tv_quan_1.text = couponList[0].coupContent
                    tv_quan_2.visibility = View.VISIBLE
                    tv_quan_2.text = couponList[1].coupContent
                    tv_quan_3.visibility = View.VISIBLE
                    tv_quan_3.text = couponList[2].coupContent
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
