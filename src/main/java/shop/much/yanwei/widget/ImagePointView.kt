/*
 * Shows an image with a small point overlay whose visibility follows a stored flag. Both
 * constructors inflate the layout, look up the two image views and call showUI. The attribute
 * constructor first reads the image resource and the flag, so the first showUI already uses them.
 * Later, showImagePoint replaces both values and redraws, while showPoint changes only the
 * overlay.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import shop.much.yanwei.R

class ImagePointView : FrameLayout {
    private var mImageMain: ImageView? = null
    private var mImagePoint: ImageView? = null
    private var mImageResource: Int = 0
    private var showPoint: Boolean = false


    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Indices 0 and 1 are positions within R.styleable.ImagePointView; a missing attribute
        // falls back to resource 0 and no point.
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.ImagePointView)
        // 0：图片资源，1：是否显示小红点
        mImageResource = typedArray.getResourceId(0, 0)
        showPoint = typedArray.getBoolean(1, false)

        initView(context)

        // The typed array is recycled only after both values are copied into fields.
        typedArray.recycle()
    }

    private fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.image_point_view, this, true)
        mImageMain = findViewById(R.id.iv_main)
        mImagePoint = findViewById(R.id.iv_point)

        showUI()
    }

    //显示icon
    fun showImagePoint(imageResource: Int, showPoint: Boolean) {
        mImageResource = imageResource
        this.showPoint = showPoint


        showUI()
    }

    //显示是否小红点
    fun showPoint(isShow: Boolean) {
        // Storing the flag as well means a later showUI keeps this choice instead of restoring an
        // older one.
        showPoint = isShow
        if (mImagePoint != null) {
            if (isShow) {
                mImagePoint!!.visibility = View.VISIBLE
            } else {
                mImagePoint!!.visibility = View.GONE
            }
        }
    }

    fun showUI() {
        // mImageMain is asserted non-null, so showUI must run only after initView has found
        // iv_main.
        mImageMain!!.setImageResource(mImageResource)
        if (mImagePoint != null) {
            if (showPoint) {
                mImagePoint!!.visibility = View.VISIBLE
            } else {
                mImagePoint!!.visibility = View.GONE
            }
        }
    }

}
