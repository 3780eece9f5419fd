/*
 * Popup that copies the text of a TextView to the clipboard when its root layout is tapped.
 * showUp2 records the target TextView before showing the popup, and the click listener registered
 * in initView reads it at tap time, so a tap before any showUp2 call does nothing.
 */
package shop.much.yanwei.popup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import shop.much.yanwei.R
import shop.much.yanwei.base.BasePopupWindow
import shop.much.yanwei.util.CryptoUtils
import shop.much.yanwei.util.toast.ToastUtil

class PopCopy : BasePopupWindow {
    var text: TextView? = null
    var mContext: Context? = null

    constructor(context: Context) : super(context) {
        this.mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mContext = context
    }

    override fun initView(mRootView: View) {
        mRootView.findViewById<View>(R.id.layout_pop_parent).setOnClickListener {
            if (text != null) {
                // The text is read at tap time, so edits made after showUp2 are what gets copied.
                // The popup then shows a bottom toast and closes.
                CryptoUtils.copyToClipboard(mContext,text!!.text.toString())

                ToastUtil.showBottom("已复制到剪切板")
                dismiss()
            }
        }
    }

    fun showUp2(text: TextView) {
        this.text = text
        super.showUp2(text)
    }

    override fun getLayout(): Int {
        return R.layout.pop_copy_layout
    }
}
