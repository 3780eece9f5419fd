/*
 * Fetches airport lounge info for a product and fills this view and a paired AirServiceDescription
 * from it. loadAirLocation stores the description view and requests airInfo. On a code-200
 * response with data, it fills the opening hours, the outer address list, the protect-service
 * labels and the click handlers, then shows both views. On an error or any other response, both
 * views are hidden. The guarantee and location popups are shown on the top activity, cast to
 * FragmentActivity.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils

import org.json.JSONArray
import org.json.JSONObject

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.bean.AirInfoBean
import shop.much.yanwei.dialog.AirLocationPop
import shop.much.yanwei.dialog.AirServiceSupportPop
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils

/**
 * 包含候机室位置和权益信息
 *
 */
class AirLocationView : FrameLayout {

    /**
     * Created on the first tap of the guarantee row and reused afterwards, so later taps show the
     * same popup built from the first AirInfoBean's protectContent.
     */
    var airEnsurePop: AirServiceSupportPop? = null
    private var airService: AirServiceDescription? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates air_detail_layout attached to this view, so the findViewById calls below search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.air_detail_layout, this, true)
    }

    fun loadAirService(airService: AirServiceDescription) {
        this.airService = airService

    }

    fun loadAirLocation(spuSid: String, airService: AirServiceDescription) {
        loadAirService(airService)
        HttpUtil.getInstance().apiService.airInfo(spuSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<ResponseBean<AirInfoBean>>() {
                    override fun onCompleted() {
                    }

                    // A failed request hides both this view and the description view, so neither
                    // is left showing empty content.
                    override fun onError(e: Throwable?) {
                        visibility = View.GONE
                        airService.visibility = View.GONE
                    }

                    override fun onNext(t: ResponseBean<AirInfoBean>?) {
                        // Only a non-null response with code 200 and non-null data is displayed.
                        // Anything else goes to the else branch, which hides both views.
                        if (null != t && t.code == 200 && null != t.data) {
                            airService.loadData(t.data)
                            findViewById<TextView>(R.id.tv_air_time)?.let {
                                val startTime = t.data.startTime
                                val endTime = t.data.endTime
                                it.text = "候机室营业时间 $startTime — $endTime"
                            }
                            val sb = StringBuilder()
                            val outerAddr = t.data.outerAddr
                            // outerAddr holds a JSON array of objects, each with an outerAddr key.
                            // The values are joined by newlines with none after the last, e.g.
                            // entries A and B become A, a line break, then B.
                            val jsonarr = JSONArray(outerAddr)
                            for (i in 0 until jsonarr.length()) {
                                val o = jsonarr.get(i)
                                val curJson = o as JSONObject
                                sb.append(curJson.get("outerAddr"))
                                if (i != jsonarr.length() - 1) {
                                    sb.append("\n")
                                }
                            }
                            initAirEnsureUI(t.data)
                            findViewById<TextView>(R.id.tv_air_location)?.let {
                                it.text = sb.toString()
                            }
                            findViewById<TextView>(R.id.tv_air_name)?.let {
                                it.text = t.data.address
                            }
                            locationClick(t.data)
                            // Both views are made visible only after every field and listener is
                            // filled in.
                            visibility = View.VISIBLE
                            airService.visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                            airService.visibility = View.GONE
                        }
                    }
                })
    }

    /**
     * One AirLocationPop is built per response from address, firstWaitAddr and waitAddr. Both the
     * location row and the name label open that same instance.
     */
    private fun locationClick(location: AirInfoBean) {
        val locationPop = AirLocationPop.newInstance(location.address, location.firstWaitAddr, location.waitAddr)
        findViewById<LinearLayout>(R.id.layout_air_location).setOnClickListener { locationPop.show(ActivityUtils.getTopActivity() as FragmentActivity) }
        findViewById<TextView>(R.id.tv_air_name).setOnClickListener { locationPop.show(ActivityUtils.getTopActivity() as FragmentActivity) }
    }

    private fun initAirEnsureUI(airInfo: AirInfoBean) {
        findViewById<LinearLayout>(R.id.layout_ensure).setOnClickListener {
            if (airEnsurePop == null) {
                airEnsurePop = AirServiceSupportPop.newInstance(airInfo.protectContent)
            }
            airEnsurePop?.show(ActivityUtils.getTopActivity() as FragmentActivity)
        }

        // Only the first three protectService entries fill the three labels, and each label is
        // made visible when it is filled. Labels for missing entries keep their layout state, and
        // entries past the third are ignored. For example, two entries show tv_support_one and
        // tv_support_two.
        val jsonarr = JSONArray(airInfo.protectService)
        for (i in 0 until jsonarr.length()) {
            val o = jsonarr.get(i)
            val curJson = o as JSONObject
            if (i == 0) {
                findViewById<TextView>(R.id.tv_support_one)?.let { it.visibility = View.VISIBLE }
                findViewById<TextView>(R.id.tv_support_one)?.let { it.text = curJson.get("protectService").toString() }
            }
            if (i == 1) {
                findViewById<TextView>(R.id.tv_support_two)?.let { it.visibility = View.VISIBLE }
                findViewById<TextView>(R.id.tv_support_two)?.let { it.text = curJson.get("protectService").toString() }
            }
            if (i == 2) {
                findViewById<TextView>(R.id.tv_support_three)?.let { it.visibility = View.VISIBLE }
                findViewById<TextView>(R.id.tv_support_three)?.let { it.text = curJson.get("protectService").toString() }
            }


        }
    }
}
