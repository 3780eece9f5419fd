/*
 * Shows the channel list in a popup at the bottom of the screen, backed by an AdapterChannel. The
 * main constructor stores the listener and channels and then calls initView, which wires the
 * adapter to the RecyclerView and the tap listener. Scrolling to the end posts
 * EventChannelLoadMore on EventBus, and the handler of that event is expected to call
 * updateChannels to redraw the list and close the load-more state. showPopupWindow caps the height
 * before showing when the list is long.
 */
package shop.much.yanwei.channel

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.SimpleAnimationUtils

import shop.much.yanwei.R

class ChannelLoginDialog : BasePopupWindow {

    var mAdapter: AdapterChannel? = null
    var recyclerChannel: RecyclerView? = null
    var listener: AdapterChannel.OnChannelListener? = null
    var channels: List<ChannelBean>? = null

    /**
     * The fields must be set before initView, because the adapter and its onClick are built from
     * them there.
     */
    constructor(context: Context, listener: AdapterChannel.OnChannelListener, channels: List<ChannelBean>) : super(context) {
        this.listener = listener
        this.channels = channels
        setPopupGravity(Gravity.BOTTOM)
        setAlignBackground(true)
        initView(context)
    }

    /**
     * Here channels and listener stay null, so the adapter starts empty and its rows ignore taps.
     */
    constructor(context: Context?, delayInit: Boolean) : super(context, delayInit) {
        initView(context)
    }

    constructor(context: Context?, width: Int, height: Int) : super(context, width, height) {
        initView(context)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.channel_login_dialog_layout)
    }

    /**
     * The show and dismiss animations are mirrored vertical translations, each 300 ms long.
     */
    override fun onCreateShowAnimation(): Animation? {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(-1f, 0f, 300)
    }

    override fun onCreateDismissAnimation(): Animation? {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, -1f, 300)
    }

    fun initView(context: Context?) {
        mAdapter = AdapterChannel(channels)
        recyclerChannel = contentView.findViewById(R.id.recycler_channel)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerChannel?.run {
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }
        mAdapter?.onClick = listener
        // The load itself happens wherever the event is handled; the result comes back through
        // updateChannels.
        mAdapter?.setOnLoadMoreListener({ EventBus.getDefault().post(EventChannelLoadMore()) }, recyclerChannel)
    }

    override fun showPopupWindow(anchorView: View?) {
        // For example, a 2000 px screen gives a height of 1300 px, and at 3 px per dp each 114 px
        // row gives a count of about 11.4. With 12 channels the popup is capped at 1300 px; with
        // 11 or fewer it keeps its default height.
        val screenHeight = ScreenUtils.getScreenHeight().toFloat()
        val height = screenHeight * 0.65f
        val count = height / ConvertUtils.dp2px(38f)
        if (channels != null && channels!!.size > count) {
            setHeight(height.toInt())
        }

        super.showPopupWindow(anchorView)
    }

    /**
     * True stops further load-more calls; false ends the current load so the next one can start.
     */
    fun updateChannels(isMoreEnd: Boolean) {
        mAdapter?.notifyDataSetChanged()
        if (isMoreEnd) {
            mAdapter?.loadMoreEnd()
        } else {
            mAdapter?.loadMoreComplete()
        }
    }
}
