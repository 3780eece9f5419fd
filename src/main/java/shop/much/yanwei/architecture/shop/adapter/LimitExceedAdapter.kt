/*
 * Lists goods that exceed a purchase limit, each row showing the title, the limit tip and a 240p
 * image.
 */
package shop.much.yanwei.architecture.shop.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.bean.LimitExceedBean
import shop.much.yanwei.util.image.GlideHelper

class LimitExceedAdapter(data: List<LimitExceedBean>?) :
        BaseQuickAdapter<LimitExceedBean, BaseViewHolder>(R.layout.item_limit_exceed_layout, data) {

    /**
     * Both parameters are nullable: a null helper skips the text calls, and a null item passes a
     * null title, tip and image path along.
     */
    override fun convert(helper: BaseViewHolder?, item: LimitExceedBean?) {
        helper?.setText(R.id.tv_good_name, item?.title)
        helper?.setText(R.id.tv_limit_count, item?.limitMaxTip)
        GlideHelper.load240p(mContext, item?.imagePath, helper?.getView<ImageView>(R.id.iv_goods))

    }
}
