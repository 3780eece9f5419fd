/*
 * Shows a pushed message with its title and text in a dialog that closes itself after 5 seconds.
 * create stores the PushDataBean under "data", and onCreate reads it back before initView fills in
 * the views. Closing, whether by the close icon or the timer, reports status 2 through
 * updateAppInner. The go button reports status 1 and opens a screen chosen by the message type.
 * The pending timer is dropped in onDestroyView.
 */
package shop.much.yanwei.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import shop.much.yanwei.R
import shop.much.yanwei.architecture.fans.MyFansFragmentNew
import shop.much.yanwei.architecture.mine.MyServantFragment
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment
import shop.much.yanwei.base.BaseDialogFragment
import shop.much.yanwei.bean.BaseBean
import shop.much.yanwei.bean.PushDataBean
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.http.SimpleSubscriber

class ShopPushDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun create(innerData: PushDataBean): ShopPushDialog {
            val fragment = ShopPushDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", innerData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null when the dialog was built without arguments; the server calls and the navigation
     * are then skipped.
     */
    private var innerData: PushDataBean? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(_mActivity, R.style.Theme_dialog_with_push)
    }

    override fun initView(rootView: View) {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            closeAppInner()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvGo).setOnClickListener {
            queryAppInner()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvPushTitle).text = innerData?.title
        requireView().findViewById<TextView>(R.id.tvPushContent).text = innerData?.text
        autoCloseDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The nullable cast gives null rather than throwing when "data" is missing.
            innerData = arguments?.getSerializable("data") as PushDataBean?
        }
    }

    /**
     * The Handler is bound to the looper of the thread that constructs the dialog.
     */
    private val autoClose = Handler()

    private fun autoCloseDialog() {
        // Cancelled in onDestroyView, so it never runs after the user has closed or tapped go.
        autoClose.postDelayed({
            closeAppInner()
            dismiss()
        }, 5000)
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback on this handler, which here is the one
        // delayed close.
        autoClose.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The update is fire-and-forget: the reply is ignored in onNext.
     */
    private fun closeAppInner() {
        if (innerData != null) {
            HttpUtil.getInstance()
                .apiService
                .updateAppInner(innerData?._id, 2)
                .compose(RxUtils.ioSchedulerHelper())
                .subscribe(object : SimpleSubscriber<BaseBean>() {
                    override fun onNext(bean: BaseBean?) {
                    }
                })
        }
    }

    private fun queryAppInner() {
        if (innerData != null) {
            HttpUtil.getInstance()
                .apiService
                .updateAppInner(innerData?._id, 1)
                .compose(RxUtils.ioSchedulerHelper())
                .subscribe(object : SimpleSubscriber<BaseBean>() {
                    override fun onNext(bean: BaseBean?) {
                    }
                })

            // For example, type 1 or 2 opens MyServantFragment, 3 opens MineCouponFragment and 4
            // opens MyFansFragmentNew. Any other type, or null, only reports status 1, and the
            // dialog then closes.
            when (innerData?.type) {
                1, 2 -> {
                    start(MyServantFragment.newInstance())
                }

                3 -> {
                    start(MineCouponFragment.newInstance())
                }

                4 -> {
                    start(MyFansFragmentNew.newInstance())
                }
            }
        }
    }

    override fun dialogStyle(): Int {
        return 3
    }

    override fun getLayout(): Int {
        return R.layout.shop_push_dialog_layout
    }
}
