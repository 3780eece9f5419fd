/*
 * Shows a limited-time sale panel for a product: the sale price and discount, a want-to-buy count
 * or remaining stock, a start or end time label, and an hours/minutes/seconds countdown.
 * newInstance packs a LimitBuyInfo and two price strings into arguments, onCreate reads them back,
 * and onViewCreated draws them through initUi and updatePrice. Callers push new data later through
 * update or updateSku, which change limitInfo and redraw. initUi, parseLimitTime and startTimer
 * share the countDown field, and reaching zero notifies onLimitListener so the host can reload the
 * sale data.
 */
package shop.much.yanwei.architecture.shop

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import shop.much.yanwei.R
import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.util.BigDeUtil
import shop.much.yanwei.util.DateUtil
import shop.much.yanwei.util.TimeUtils

/**
 * Argument keys written by newInstance and read back in onCreate; the two must stay in step.
 */
private const val KEY_LEFT_PRICE = "left_price"
private const val KEY_RIGHT_PRICE = "right_price"
private const val KEY_LIMIT = "KEY_LIMIT"

class LimitFragment : BaseMainFragment() {

    /**-----------------------------监听-----------------------------**/
    interface LimitListener {
        fun onLimitRefresh()
    }

    /**
     * Set by the host; may be null, in which case countdown expiry has no effect beyond stopping
     * the timer.
     */
    var onLimitListener: LimitListener? = null
    /**----------------------定时器-------------------**/
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds milliseconds when handed to startTimer, then is overwritten with whole seconds on
     * every tick.
     */
    private var countDown: Long = 0
    /**--------------------限购---------------------**/
    private var limitInfo: LimitBuyInfo? = null
    private var rightPrice: String? = null
    private var leftPrice: String? = null


    override fun getLayout(): Int {
        return R.layout.fragment_limit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields null here, and initUi then returns without drawing anything.
            limitInfo = it.getSerializable(KEY_LIMIT) as LimitBuyInfo?
            leftPrice = it.getString(KEY_LEFT_PRICE)
            rightPrice = it.getString(KEY_RIGHT_PRICE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        updatePrice(leftPrice, rightPrice)
    }

    override fun initView() {
    }

    /**
     * Reads views through requireView, so it must only run once the fragment's view exists; it is
     * rerun in full by update and updateSku.
     */
    private fun initUi() {
        //无限购信息、无状态、仅小程序展示或未添加时不处理
        if (limitInfo == null || limitInfo!!.state == null || limitInfo!!.showRange == LimitBuyInfo.ShowRange.WX || !isAdded) {
            return
        }
        initPriceUI()
        when (limitInfo!!.state) {
            //创建或预告
            LimitBuyInfo.State.Created, LimitBuyInfo.State.Advance -> {
                requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).visibility =
                    if (limitInfo!!.wantToBuy > 0) View.VISIBLE else View.GONE
                // Counts above 10000 are shown in units of 10000; a remainder above 100 after
                // dropping whole thousands picks div1Up, otherwise div1Down, e.g. 25300 leaves 300
                // and takes div1Up, 25050 leaves 50 and takes div1Down.
                if (limitInfo!!.wantToBuy > 10000) {
                    val wantBuyWan: Double = if ((limitInfo!!.wantToBuy % 10000 % 1000) > 100) {
                        BigDeUtil.div1Up(limitInfo!!.wantToBuy.toDouble(), 10000.0)
                    }else{
                        BigDeUtil.div1Down(limitInfo!!.wantToBuy.toDouble(), 10000.0)
                    }
                    requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).text = wantBuyWan.toString() + "万人想买"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).text = limitInfo!!.wantToBuy.toString() + "人想买"

                }
                requireView().findViewById<TextView>(R.id.tv_limit_time).text = parseLimitTime(limitInfo!!)
            }
            //进行中
            LimitBuyInfo.State.Process,
            //已结束
            LimitBuyInfo.State.Closed,
            //售罄
            LimitBuyInfo.State.Finished -> {
                requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).text =
                    "仅剩" + limitInfo!!.limitInventory + "件"
                // Milliseconds until endTime, clamped so a sale already past its end reads as
                // zero.
                countDown = parseProcessTime(limitInfo!!).coerceAtLeast(0)
                val limitTimeStr: String
                limitTimeStr = "距结束仅剩${countDown / (24 * 60 * 60 * 1000)}天"
                requireView().findViewById<TextView>(R.id.tv_limit_time).text = limitTimeStr

                // Taken before the remainder below, so a span of exactly whole days still counts
                // as time left.
                val hasTimeLeft = countDown > 0
                countDown %= (24 * 60 * 60 * 1000)

                if (hasTimeLeft) startTimer() else cancelTimer()
                // Zero stock shows the sold-out overlay whatever the sale state.
                if (limitInfo!!.limitInventory == 0) {
                    requireView().findViewById<RelativeLayout>(R.id.layout_finish).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.layout_finish).visibility = View.GONE
                }
            }
            else -> {
                requireView().findViewById<RelativeLayout>(R.id.layout_finish).visibility = View.GONE

            }
        }
    }

    /**
     * SKU fields are copied only when limitInfo is already set; the employee price goes to the
     * left price and the selling price to the right.
     */
    fun updateSku(skuBean: GoodsDetailSpecificationBean.DataBean.ItemSkuListBean?) {
        if (skuBean != null) {
            limitInfo?.limitPrice = skuBean.limitSellingPrice
            limitInfo?.limitInventory = skuBean.limitInventoryCount
            limitInfo?.limitBuyingDiscount = skuBean.limitBuyingDiscount
            limitInfo?.limitMax = skuBean.limitMax
            limitInfo?.areaPrice = skuBean.sellingPrice
        }
        initUi()
        updatePrice(skuBean?.employeePrice, skuBean?.sellingPrice)
    }

    fun updatePrice(leftPrice: String?, rightPrice: String?) {
        requireView().findViewById<TextView>(R.id.tv_left_price).text = leftPrice.toString()
        requireView().findViewById<TextView>(R.id.tv_right_price).text = rightPrice.toString()

    }

    /**
     * Replaces the whole sale record and redraws; the prices are left as they were.
     */
    fun update(limitInfo: LimitBuyInfo?) {
        this.limitInfo = limitInfo
        initUi()
    }

    private fun initPriceUI() {
        requireView().findViewById<TextView>(R.id.tv_limit_price)?.text = limitInfo!!.limitPrice
        if (limitInfo!!.limitBuyingDiscount.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
        } else {
            if (limitInfo!!.limitBuyingDiscount.toDouble() < 10) {
                requireView().findViewById<TextView>(R.id.tv_discount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_discount).text = limitInfo!!.limitBuyingDiscount + "折"
            } else {
                requireView().findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
            }
        }
    }

    /**
     * Builds the start label and, when the start is near, starts a countdown to it; the returned
     * text always ends in "开抢".
     */
    private fun parseLimitTime(limitBuy: LimitBuyInfo): String {
        if (TextUtils.isEmpty(limitBuy.startTime)) return ""
        val monthDay = DateUtil.formatTimeMH(limitBuy.startTime)
        val hourMinute = DateUtil.formatTimeHM(limitBuy.startTime)
        // startDay is the span between startTime and the last second of the server's current day,
        // measured in hours.
        val startDay = TimeUtils.getIntervalTime(
            limitBuy.startTime,
            formatTimeTodayLast(limitBuy.serverTime), 3600000,
            TimeUtils.DEFAULT_YMDHMS
        )

        var res = ""
        // A start before the end of the server's day is labelled today; otherwise startDay picks a
        // date label (48 or more, countdown hidden) or the day-after-tomorrow and tomorrow labels
        // for 24..47 and 0..23.
        if (TimeUtils.string2Milliseconds(formatTimeTodayLast(limitBuy.serverTime)) > TimeUtils.string2Milliseconds(
                limitBuy.startTime
            )
        ) {
            requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.VISIBLE
            res += "今天$hourMinute"
            countDown = parseStartTime(limitBuy)
            startTimer()
        } else if (startDay >= 48) {
            requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.GONE
            res += monthDay + "\n" + hourMinute
        } else if (startDay in 24..47) {
            requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.VISIBLE
            res += "后天$hourMinute"
            countDown = parseStartTime(limitBuy)
            startTimer()
        } else if (startDay in 0..23) {
            requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.VISIBLE
            res += "明天$hourMinute"
            countDown = parseStartTime(limitBuy)
            startTimer()
        }

        return "${res}开抢"
    }

    /**
     * Any running timer is cancelled first so only one ever writes to the time views.
     */
    private fun startTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(countDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks arrive every second; e.g. 3,725,000 ms gives 3725 s, shown as hour 1,
                // minute 02, second 05.
                countDown = millisUntilFinished / 1000

                // Hours are written without zero padding in either branch, while minutes and
                // seconds are padded to two digits.
                if (countDown / (60 * 60) < 10)
                    requireView().findViewById<TextView>(R.id.tv_time_hour).text =
                        (countDown / (60 * 60)).toString()
                else
                    requireView().findViewById<TextView>(R.id.tv_time_hour).text =
                        (countDown / (60 * 60)).toString()
                if (countDown / 60 % 60 < 10)
                    requireView().findViewById<TextView>(R.id.tv_time_minute).text =
                        "0${countDown / 60 % 60}"
                else
                    requireView().findViewById<TextView>(R.id.tv_time_minute).text =
                        (countDown / 60 % 60).toString()

                if (countDown % 60 < 10)
                    requireView().findViewById<TextView>(R.id.tv_time_second).text =
                        "0${countDown % 60}"
                else
                    requireView().findViewById<TextView>(R.id.tv_time_second).text =
                        (countDown % 60).toString()

                // Integer division makes any final tick under one second read as zero, so the
                // refresh can fire here before onFinish.
                if (countDown == 0L) {
                    onLimitListener?.onLimitRefresh()
                    cancel()
                }
            }

            // Guarded by isAdded so a detached fragment does not notify its host.
            override fun onFinish() {
                //倒计时结束时通知刷新
                if (onLimitListener != null && isAdded) {
                    onLimitListener!!.onLimitRefresh()
                }
                cancel()
            }
        }.start()
    }

    /**
     * Public so the host can stop the countdown; clearing the reference lets startTimer create a
     * fresh one.
     */
    fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Stopping the timer before the view goes away keeps onTick from calling requireView on a
     * destroyed view.
     */
    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    /**
     * Milliseconds from serverTime to endTime; a missing end time gives 0, which initUi treats as
     * no time left.
     */
    fun parseProcessTime(limitBuy: LimitBuyInfo): Long {
        return if (!TextUtils.isEmpty(limitBuy.endTime))
        //结束时间差
            TimeUtils.getIntervalTime(
                limitBuy.endTime,
                limitBuy.serverTime, 1,
                TimeUtils.DEFAULT_YMDHMS
            )
        else 0
    }

    /**
     * Reformats the same instant with a fixed 23:59:59 time of day, giving the last second of that
     * date; empty input returns an empty string.
     */
    fun formatTimeTodayLast(time: String): String {
        if (TextUtils.isEmpty(time))
            return ""
        val sdfTomorrow = SimpleDateFormat("yyyy-MM-dd 23:59:59")
        return TimeUtils.milliseconds2String(
            TimeUtils.string2Milliseconds(time),
            sdfTomorrow
        )
    }

    /**
     * Milliseconds from serverTime to startTime, but only when advanceTime is set; otherwise 0, so
     * the started timer ends at once and asks for a refresh.
     */
    fun parseStartTime(limitBuy: LimitBuyInfo): Long {
        return if (!TextUtils.isEmpty(limitBuy.advanceTime))
        //预热时间
            TimeUtils.getIntervalTime(limitBuy.startTime, limitBuy.serverTime, 1, TimeUtils.DEFAULT_YMDHMS)
        else 0
    }

    companion object {
        @JvmStatic
        fun newInstance(
            limitInfo: LimitBuyInfo,
            leftPrice: String?,
            rightPrice: String?
        ) =
            LimitFragment().apply {
                // Values go into arguments rather than fields so onCreate can restore them after
                // the fragment is recreated.
                arguments = Bundle().apply {
                    putSerializable(KEY_LIMIT, limitInfo)
                    putString(KEY_LEFT_PRICE, leftPrice)
                    putString(KEY_RIGHT_PRICE, rightPrice)
                }
            }
    }
}
