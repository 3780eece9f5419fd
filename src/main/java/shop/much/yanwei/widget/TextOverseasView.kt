/*
 * Subclass of TextLabelView that picks its chips from flags before showing text. Each showText
 * overload clears the chips, then adds the ones its arguments call for in the order written, so
 * the first one added is leftmost. It then hands the text to TextLabelView.showText. Every chip
 * here uses the three-argument addLabelView, so the view needs its XML label text size.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.util.AttributeSet
import shop.much.yanwei.R
import shop.much.yanwei.architecture.goodClassify.bean.EnumPurchaseType

class TextOverseasView : TextLabelView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The labels are cleared first, so a reused view keeps none from an earlier text.
     */
    fun showText(text: String?, isOverseas: Boolean) {
        removeLabel()
        if (isOverseas) {
            addLabelView("跨境", R.drawable.bg_goods_border, "#AF001E")
        }
        super.showText(text)
    }

    /**
     * With both flags true, the chip from the first flag shows before the one from the second.
     */
    fun showText(text: String?, isOverseas: Boolean, shipFree: Boolean) {
        removeLabel()
        if (isOverseas) {
            addLabelView("跨境", R.drawable.bg_goods_border, "#AF001E")
        }
        if (shipFree) {
            addLabelView("包邮", R.drawable.bg_goods_border, "#AF001E")
        }
        super.showText(text)
    }


    /**
     * purchaseType is compared with EnumPurchaseType descriptions, so a null or other value adds
     * no purchase chip. For TRACKER_BID, a non-empty orgName becomes the chip text in place of the
     * fixed text.
     */
    fun showText(text: String, isOverseas: Boolean, purchaseType: String?, orgName: String?) {
        removeLabel()
        if (isOverseas) {
            addLabelView("跨境", R.drawable.bg_goods_border, "#AF001E")
        }
        if (EnumPurchaseType.DIRECT.desc == purchaseType) {
            addLabelView("直购", R.drawable.bg_direct_border, "#ffffff")
        }
        if (EnumPurchaseType.TRACKER_BID.desc == purchaseType) {
            if (!orgName.isNullOrEmpty()) {
                addLabelView(orgName!!, R.drawable.bg_bid_border, "#ffffff")
            } else {
                addLabelView("跟标", R.drawable.bg_bid_border, "#ffffff")
            }
        }
        super.showText(text)
    }

}
