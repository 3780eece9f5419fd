/*
 * Inflates the group-buy content layout into this FrameLayout and fills its text views through
 * setters. Each setter writes one or a few labels and returns the same view, so calls can be
 * chained. Null strings leave the previous text in place.
 */
package shop.much.yanwei.architecture.shop.collage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.group_content_view.view.*
import shop.much.yanwei.R

//商品详情的拼团内容
class GroupContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    
    init {
        // attachToRoot true makes the inflated views children of this view, so the synthetic tv_
        // references in every setter resolve against it.
        LayoutInflater.from(context).inflate(R.layout.group_content_view , this ,true)
    }
    
    fun setGroupPrice(groupPrice: String?): GroupContentView {
        if (groupPrice != null) {
            tv_group_price.text = groupPrice
        }
    
        return this
    }
    
    fun setGroupNumber(number: Int): GroupContentView {
        // Builds the label by plain concatenation, e.g. 3 gives 限时3人团.
        tv_group_num.text = "限时" + number + "人团"
    
        return this
    }
    
    fun setGroupSell(sell: Int): GroupContentView {
        // Zero or negative counts clear the label instead of showing 已拼0件.
        if (sell > 0) {
            tv_group_sold.text = "已拼" + sell + "件"
        } else {
            tv_group_sold.text = ""
        }
    
        return this
    }
    
    /**
     * Each part is set on its own, so a null part keeps its last value; only the day text gets the
     * 距结束还有 prefix and 天 suffix.
     */
    fun setGroupTime(day: String?, hour: String?, min: String?, second: String?): GroupContentView {
        if (day != null) {
            tv_group_time.text = "距结束还有: $day" + "天"
        }
        if (hour != null) {
            tv_group_hour.text = hour
        }
        if (min != null) {
            tv_group_minute.text = min
        }
        if (second != null) {
            tv_group_second.text = second
        }
    
        return this
    }
    
    fun setGroupSellPrice(sell: String?): GroupContentView {
        if (sell != null) {
            tv_group_sell_price.text = sell
        }
    
        return this
    }
    
    fun setOtherPrice(other: String?): GroupContentView {
        if (other != null) {
            tv_group_other_price.text = other
        }
    
        return this
    }
}
