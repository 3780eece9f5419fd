/*
 * A frame view that fetches the commission for an order and reports it to a listener, showing
 * itself with the amount only when that amount is positive. loadData starts the request on the
 * schedulers set up by RxUtils. onNext parses the response, sets the amount text and the
 * visibility, and calls the listener. onError reports 0.0 and hides the view.
 */
package shop.much.yanwei.architecture.pay

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.math.BigDecimal
import rx.Subscriber
import shop.much.yanwei.R
import shop.much.yanwei.architecture.pay.bean.PayResultBean
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils

class PayEncouragePointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.pay_encourage_point_layout, this, true)
    }

    /**
     * Every outcome path ends with a call to onCommissionListener, so a caller can use it to
     * decide its own layout. A positive value means this view was made visible.
     */
    fun loadData(sysOrderId: String, onCommissionListener: ResultCommission) {
        HttpUtil.getInstance().apiService.getReturnHuiDian(sysOrderId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<ResponseBean<PayResultBean>>() {
                    override fun onNext(t: ResponseBean<PayResultBean>?) {
                        try {
                            // Only a non-null response with code 200 and a non-empty commission
                            // string is parsed. Anything else reports 0.0.
                            if (t != null && t.code == 200 && !TextUtils.isEmpty(t.data?.commission)) {
                                // BigDecimal throws NumberFormatException for a non-numeric string
                                // such as "abc". The catch below turns that into a 0.0 report and
                                // a hidden view.
                                val commission = BigDecimal(t.data!!.commission)
                                if (commission.toDouble() > 0) {
                                    findViewById<TextView>(R.id.return_huidian_tv)?.text = "¥${t.data?.commission}"
                                    onCommissionListener.onCommission(commission.toDouble())
                                    visibility = View.VISIBLE
                                } else {
                                    onCommissionListener?.onCommission(0.0)
                                    visibility = View.GONE
                                }
                            } else {
                                onCommissionListener?.onCommission(0.0)
                                visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onCommissionListener?.onCommission(0.0)
                            visibility = View.GONE
                        }
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        onCommissionListener?.onCommission(0.0)
                        visibility = View.GONE
                    }

                    override fun onCompleted() {
                    }
                })
    }

    interface ResultCommission {
        fun onCommission(commission: Double)
    }

}
