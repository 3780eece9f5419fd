/*
 * Base for dialog fragments: a subclass supplies its layout through getLayout, wires its views in
 * initView and picks a placement with dialogStyle. The view inflated in onCreateView is kept in
 * rootView and handed to initView in onActivityCreated. onStart then sizes and positions the
 * window from the chosen style. Both show overloads skip the call while the fragment is already
 * added, visible or being removed.
 */
package shop.much.yanwei.apshare.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import shop.much.yanwei.util.Baseutils

/**
 * 弹窗的基类
 */
abstract class BaseDialogFragment : DialogFragment() {
    private var STYLE_DEFAULT: Int = 0

    private var rootView: View? = null

    /**
     * False whenever the fragment has no dialog.
     */
    val isShowing: Boolean
        get() = if (dialog != null) {
            dialog.isShowing
        } else {
            false
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window feature has to be requested before the dialog content is set, so it is done
        // here during view creation rather than later in onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater.inflate(getLayout(), container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // rootView is only assigned in onCreateView, so this relies on that call having run first.
        initView(rootView!!)
    }

    override fun onStart() {
        super.onStart()
        //定义样式
        STYLE_DEFAULT = dialogStyle()
        // Any value other than DIALOG or POPUPWINDOW gets the same centred 0.8 layout as DIALOG.
        when (STYLE_DEFAULT) {
            DIALOG -> overSize(0.8f, Gravity.CENTER)
            POPUPWINDOW -> overSize(1f, Gravity.BOTTOM)
            else -> overSize(0.8f, Gravity.CENTER)
        }
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        if (!isAdded && !isVisible && !isRemoving) {
            super.show(manager, tag)
        }
    }

    fun show(fragmentManager: FragmentManager) {
        if (!isAdded && !isVisible && !isRemoving) {
            showGravity()
            show(fragmentManager, "BaseDialogFragment")
        }
    }

    override fun dismiss() {
        disMissGravity()
        super.dismiss()
    }

    /**
     * onStart中调用，
     * 设置dialog宽度，但是不能超过屏幕大小，
     * 修改dialog的默认高度
     */
    fun overSize(percent: Float, gravity: Int) {
        if (dialog != null) {
            // Example: percent 0.8 with a DM_width of 1080 gives a width of 864. A percent of 1 or
            // more gives MATCH_PARENT.
            val winSize = if (percent < 1) (Baseutils.intance().DM_width * percent).toInt() else WindowManager.LayoutParams.MATCH_PARENT
            if (!(percent < 1)) {
                // Only full-width windows get a transparent background (color 0). Narrower ones
                // keep the dialog's own background.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            }
            dialog.window!!.setLayout(winSize, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(gravity)
        }
    }

    abstract fun initView(rootView: View)

    /**
     * 获取布局文件
     */
    abstract fun getLayout(): Int

    private fun showGravity() {

    }

    private fun disMissGravity() {

    }

    companion object {
        const val DIALOG = 1
        const val POPUPWINDOW = 2
    }

    /**
     * 定义样式
     * DIALOG 屏幕正中
     * POPUPWINDOW 底部弹窗
     */
    abstract fun dialogStyle(): Int
}
