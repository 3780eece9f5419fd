/*
 * A FrameLayout that shows one text either collapsed or expanded, using two TextViews from an
 * inflated layout plus an arrow image. initUI reads the XML attributes, then initView inflates the
 * layout and wires clicks. setText and setTextInList put the same text into both TextViews, wait
 * 20 ms so the line count is measured, then pick a state. openMore swaps which TextView is visible
 * and sets the arrow icon. Clicks toggle through rightClick, or in list mode through a local flag
 * that is saved back into the bean.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean

class TextCollapsibleView:FrameLayout{
    var mContext:Context? = null

    var tvMore: TextView? = null
    var tvLine: TextView? = null
    var ivRight: ImageView? = null


    var lines:Int = 1
    var openImageResource: Int = 0
    var closeImageResource: Int = 0
    var status:Int = 0
    var defaultOrientation:Int = 0
    var textSize:Float = 16F
    var textColor:Int = Color.BLACK
    var textContent:String = ""

    var mRootView:View? = null

    /**
     * This constructor skips initUI, so no child views exist and later setText calls change
     * nothing.
     */
    constructor(context: Context?):super(context)

    constructor(context: Context,attributeSet: AttributeSet?):super(context,attributeSet){
        initUI(context,attributeSet)
    }

    constructor(context: Context,attributeSet:AttributeSet?,defStyleAttr:Int):super(context,attributeSet,defStyleAttr){
        initUI(context,attributeSet)
    }


    fun initUI(context: Context,attributeSet: AttributeSet?){
        mContext = context

        if (attributeSet != null){
            // attribute indices within R.styleable.Collapsible
            val styleable = context.obtainStyledAttributes(attributeSet,R.styleable.Collapsible)
            // The defaults are one line before collapsing and the arrow-up and arrow-down icons;
            // status reuses the OPEN=1 and CLOSE=0 values.
            lines = styleable.getInteger(1,1)
            openImageResource = styleable.getResourceId(2, R.drawable.icon_arrow_up)
            closeImageResource = styleable.getResourceId(0, R.drawable.icon_arrow_down)
            status = styleable.getInteger(6,0)
            defaultOrientation = styleable.getInteger(3,0)
            textSize = styleable.getDimension(4,16F)
            textColor  = styleable.getColor(5,Color.BLACK)
        }

        initView()
    }

    fun initView(){
        // Because the parent is null, the XML root's layout params are dropped and addView applies
        // FrameLayout defaults.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.text_collapsible_layout,null)


        tvMore = mRootView?.findViewById(R.id.tv_content_more)
        tvLine = mRootView?.findViewById(R.id.tv_content_line)
        ivRight = mRootView?.findViewById(R.id.iv_collapsible)


        tvMore?.setTextColor(textColor)
        tvLine?.setTextColor(textColor)


        // Clicking anywhere on the content toggles it; setTextInList replaces this listener.
        mRootView?.setOnClickListener { rightClick() }

        addView(mRootView)

    }

    fun setText(text:String){
        tvMore?.text = text
        tvLine?.text = text
        // Before layout lineCount is 0, so the check is delayed. For example, with lines=2, text
        // wrapping to 3 lines becomes CLOSE with the arrow shown, and 2 lines becomes OPEN with
        // the arrow hidden.
        tvMore?.postDelayed({
            if (tvMore?.lineCount?.let { it > lines }!!){
                status = CLOSE
                ivRight?.visibility = View.VISIBLE
            }else{
                status = OPEN
                ivRight?.visibility = View.GONE
            }
            openMore(status,tvMore!!,tvLine!!,ivRight!!)
        },20)
    }

    /**
     * List mode ignores the lines attribute and uses a fixed threshold of one line; the starting
     * state comes from the bean.
     */
    fun setTextInList(bean:CouponBean?){
        tvMore?.text = bean?.useExplain
        tvLine?.text = bean?.useExplain
        tvMore?.postDelayed({
            if (tvMore!!.lineCount > 1){
                ivRight?.visibility = View.VISIBLE
                // A bean isCollapsible value of true means the text is shown expanded.
                if (bean?.isCollapsible!!){
                    openMore(OPEN,tvMore!!,tvLine!!,ivRight!!)
                }else{
                    openMore(CLOSE,tvMore!!,tvLine!!,ivRight!!)
                }
            }else{
                ivRight?.visibility = View.GONE
                openMore(CLOSE,tvMore!!,tvLine!!,ivRight!!)
            }
        },20)
        Log.i("gw","是否打开:${bean?.isCollapsible}")
        Log.i("gw","hashCode:${bean?.hashCode() ?: 0}")
        // toggles between open and closed on each click, starting from the state saved in the bean
        var isClose = bean?.isCollapsible != true
        // For example, a bean saved as open gives isClose=false, so the first click closes it and
        // stores false.
        mRootView?.setOnClickListener {
           openMore(if (isClose) OPEN else CLOSE,tvMore!!,tvLine!!,ivRight!!)
                bean?.setCollapsible(isClose)
                isClose = !isClose
        }
    }

    /**
     * The status parameter shadows the field and does not update it; values other than OPEN or
     * CLOSE leave the views unchanged.
     */
    fun openMore(status:Int,tvMore:TextView,tvLine:TextView,ivRight:ImageView){
        when(status){
            CLOSE -> {
                tvLine.visibility = View.VISIBLE
                tvMore.visibility = View.GONE
                ivRight.setImageResource(closeImageResource)
            }
            OPEN -> {
                tvLine.visibility = View.GONE
                tvMore.visibility = View.VISIBLE
                ivRight.setImageResource(openImageResource)
            }
        }
    }


    /**
     * This flips only the field, so a status read from XML that is neither OPEN nor CLOSE stays as
     * it is and nothing changes.
     */
    private fun rightClick(){
        if (status == CLOSE){
            status = OPEN
        }else if (status == OPEN){
            status = CLOSE
        }

        openMore(status,tvMore!!,tvLine!!,ivRight!!)


    }

    companion object {
        const val LEFT = 1
        const val RIGHT = 0
        const val BOTTOM = 2
        const val OPEN = 1
        const val CLOSE = 0
    }
}
