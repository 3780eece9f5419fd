/*
 * Binds display-only coupon rows with price, name, content, date range and the collapsible rule
 * text, and sets no click handling or buttons.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.widget.TextCollapsibleView

class CouponLostAdapter(
        data: MutableList<CouponBean>?
) : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_lost_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: CouponBean?) {

        if (!TextUtils.isEmpty(item?.subNum)) {
            helper?.setText(R.id.tv_price, item?.subNum)
        }
        helper?.setText(R.id.tv_name, item?.couName)
        helper?.setText(R.id.tv_sub_name, item?.coupContent)
        // Each dash in the times becomes a dot, and a null time prints as the text null.
        helper?.setText(R.id.tv_use_time, "有效期：${item?.startTime?.replace("-",".")} - ${item?.endTime?.replace("-",".")}")
        // Rule text and tag are shown together only when useExplain is non-empty.
        if (!TextUtils.isEmpty(item?.useExplain)) {
            helper?.getView<TextCollapsibleView>(R.id.tv_rule)?.setTextInList(item)
            helper?.setGone(R.id.tv_rule,true)
            helper?.setGone(R.id.tv_tag,true)
        }else{
            helper?.setGone(R.id.tv_rule,false)
            helper?.setGone(R.id.tv_tag,false)
        }


    }




}
