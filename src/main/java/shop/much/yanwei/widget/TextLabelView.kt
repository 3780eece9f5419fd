/*
 * Draws a text with label chips ahead of it in one TextView. Each chip is a small inflated layout
 * whose TextView gets text, size, colour and background, and the addLabelView variants append it
 * to labelViews. showText then turns every stored chip into a bitmap and puts it in place of one
 * leading placeholder space, using CenterAlignImageSpan. Chips pile up until removeLabel clears
 * them, so callers clear, add, then call showText, in that order. The label fields read from XML
 * in initUI feed showLabelBind and the text size of the three-argument addLabelView.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatTextView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import shop.much.yanwei.R

open class TextLabelView : AppCompatTextView {
    var mContext: Context? = null
    /**
     * Chips in display order; chip i becomes the image for character i of the shown text.
     */
    var labelViews: ArrayList<View> = arrayListOf()
    /**
     * Holds the TextView of the chip inflated last, which showLabelBind resizes right after adding
     * it.
     */
    var lableTextView: TextView? = null

    var labelDrawable: Int? = null
    var labelText: String? = null
    var labelTextSize: Float? = null
    var labelTextColor: Int? = null

    constructor(context: Context) : super(context) {
        initUI(context, null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initUI(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initUI(context, attrs)
    }

    fun initUI(context: Context, attrs: AttributeSet?) {
        this.mContext = context
        removeLabel()
        if (attrs != null) {
            // Attributes are read by index from the TextLabelView styleable; without attrs the
            // four label fields stay null.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextLabelView)
            labelDrawable = typedArray.getResourceId(0, 0)
            labelText = typedArray.getString(1)
            // getDimension returns pixels, which is why this size is later applied with
            // COMPLEX_UNIT_PX.
            labelTextSize = typedArray.getDimension(3, 14f)
            labelTextColor = typedArray.getColor(2, resources.getColor(R.color.colorPrimary))
        }
    }

    /**
     * Inflates a fresh chip with no parent; textSize goes through TextView.setTextSize(float), so
     * it is in sp, and colorId is a colour value, not a resource id.
     */
    fun addLabelView(label: String, drawableResource: Int, textSize: Float, colorId: Int) {
        val layout = LayoutInflater.from(mContext).inflate(R.layout.item_lable_layout, null, false)
        lableTextView = layout.findViewById(R.id.tv_label)

        lableTextView!!.text = label
        lableTextView!!.textSize = textSize
        lableTextView!!.setTextColor(colorId)
        lableTextView!!.setBackgroundResource(drawableResource)

        labelViews.add(layout)
    }

    fun addLabelView(label: String, drawableResource: Int, textSize: Int, color: String) =
            addLabelView(label, drawableResource, textSize.toFloat(), Color.parseColor(color))

    /**
     * Text size comes from labelTextSize, so this overload needs the view to have been built with
     * XML attributes; color is parsed by Color.parseColor, e.g. "#AF001E".
     */
    fun addLabelView(label: String, drawableResource: Int, color: String) {
        val layout = LayoutInflater.from(mContext).inflate(R.layout.item_lable_layout, null, false)
        lableTextView = layout.findViewById(R.id.tv_label)

        lableTextView!!.text = label
        lableTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize!!)
        lableTextView!!.setTextColor(Color.parseColor(color))
        lableTextView!!.setBackgroundResource(drawableResource)
        labelViews.add(layout)
    }




    fun removeLabel() {
        labelViews.clear()
    }

    fun showText(text: String?) {
        // one placeholder character per label, later replaced by the label image
        val labelBuilder = StringBuilder()
        for (view in labelViews) {
            labelBuilder.append(" ")
        }
        // For two chips and text "abc" the string is two spaces then "abc"; a null text is
        // appended by StringBuilder as "null".
        val spanString = SpannableString(labelBuilder.append(text).toString())

        for (i in labelViews.indices) {
            // convertViewToBitmap measures and lays out the chip first, so the width and height
            // read below are its real size, not zero.
            val bitmap = convertViewToBitmap(labelViews[i])
            val drawable = BitmapDrawable(bitmap)
            val width = labelViews[i].width
            drawable.setBounds(0, 0, width, labelViews[i].height)
            val imageSpan = CenterAlignImageSpan(drawable)
            // Span i covers only placeholder i, leaving the caller's text after the placeholders
            // untouched.
            spanString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = spanString
    }

    fun showLabelBind(text: String) {
        // Needs all four label fields filled from XML attributes.
        addLabelView(labelText!!, labelDrawable!!, labelTextSize!!, labelTextColor!!)
        lableTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize!!)
        showText(text)
    }

    fun convertViewToBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        // UNSPECIFIED specs let the chip take its natural size with no limit from this view.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        // Copies the drawing cache into a new bitmap.
        return Bitmap.createBitmap(view.drawingCache)
    }


    fun addPolicy() {
        addLabelView("包邮", R.drawable.goods_free_border_bg, 14, "#AF001E")
    }

    fun addLimitLable() {
        addLabelView("秒杀", R.drawable.limit_shop_label, 11, "#CD0000")
    }

    fun addGroupLabel() {
        addLabelView("拼团", R.drawable.bg_goods_border, 11, "#AF001E")
    }

    fun addOverseasLable() {
        addLabelView("跨境", R.drawable.bg_goods_border, 11, "#AF001E")
    }

    class CenterAlignImageSpan : ImageSpan {

        constructor(b: Bitmap) : super(b)

        constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)

        constructor(drawable: Drawable) : super(drawable)

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val drawable = drawable
            val fontMetricsInt = paint.fontMetricsInt
            // Centres the image on the midpoint of ascent and descent: with y=100, ascent=-30,
            // descent=8 and an image 40 tall, (100+8+100-30)/2=89, minus 20 gives 69, so the image
            // covers 69..109 around 89.
            val transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.bounds.bottom / 2
            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }

        /**
         * Reshapes the line's font metrics to fit the image and returns the image's width as the
         * advance.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
            val drawable = drawable
            val rect = drawable.bounds
            if (fontMetricsInt != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.bottom - fmPaint.top
                val halfDrHeight = (rect.bottom - rect.top) / 2
                // With an image 40 tall and a font 40 tall: half is 20, quarter is 10, so ascent
                // and top become -30 and descent and bottom become 10.
                val quarterFontHeight = fontHeight / 4

                // shift the line metrics so the image sits centered against the text
                fontMetricsInt.ascent = -(halfDrHeight + quarterFontHeight)
                fontMetricsInt.top = fontMetricsInt.ascent
                fontMetricsInt.bottom = halfDrHeight - quarterFontHeight
                fontMetricsInt.descent = fontMetricsInt.bottom
            }
            return rect.right
        }

    }

}
