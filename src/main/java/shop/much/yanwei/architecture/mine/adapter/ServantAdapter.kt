/*
 * Binds earnings records in two layouts chosen per item: type 0 for items whose
 * virtualCoinAcquireType is TwoLevelLeaderCommission, labelled "平台分红", and type 1 for all others,
 * which bindNormal fills with buyer, product, price and reward source. Both layouts then get the
 * order time, the pending commission and a reward label chosen by the flag passed to the
 * constructor.
 */
package shop.much.yanwei.architecture.mine.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import shop.much.yanwei.R
import shop.much.yanwei.architecture.mine.bean.ServantBean
import shop.much.yanwei.util.image.GlideHelper

/**
 * No data or single layout is given here; the list starts empty and multiTypeDelegate picks each
 * row's layout.
 */
class ServantAdapter(flag: Int) : BaseQuickAdapter<ServantBean, BaseViewHolder>(null) {
    private val TWO_LEVEL_LEADER_COMMISSION = "TwoLevelLeaderCommission"
    private val COMMENT_REWARD = "CommentReward"
    private val COMMISSION = "Commission"
    private val TWO_LEVEL_COMMISSION = "TwoLevelCommission"
    private var mFlag: Int

    init {
        mFlag = flag
        multiTypeDelegate = object : MultiTypeDelegate<ServantBean>() {
            override fun getItemType(item: ServantBean): Int {
                return if (TWO_LEVEL_LEADER_COMMISSION == item.virtualCoinAcquireType) {
                    0
                } else {
                    1
                }
            }
        }
        multiTypeDelegate
            .registerItemType(0, R.layout.item_platform_layout)
            .registerItemType(1, R.layout.item_servant_layout)
    }

    override fun convert(helper: BaseViewHolder, item: ServantBean) {
        if (helper.itemViewType == 0) {
            helper.setText(R.id.tv_coin_from, "平台分红")
        } else {
            bindNormal(helper, item)
        }
        // Both layouts must hold item_time, item_servant and settle_type, since these are set for
        // every row.
        with(helper) {
            setText(R.id.item_time, item.orderTime)
            setText(R.id.item_servant, item.commissionPending)
            // Flag 1 labels the amount as a settled reward; any other value labels it as expected.
            if (mFlag == 1) {
                setText(R.id.settle_type, "奖励：")
            } else {
                setText(R.id.settle_type, "预计奖励：")
            }
        }
    }

    private fun bindNormal(helper: BaseViewHolder, item: ServantBean) {
        val username = item.userName
        // setGone with true shows the view, so the bottom block appears only for a non-empty user
        // name.
        if (!TextUtils.isEmpty(username)) {
            helper.setGone(R.id.relative_bot, true)
        } else {
            helper.setGone(R.id.relative_bot, false)
        }
        with(helper) {
            setText(R.id.item_name, item.userName)
            setText(R.id.item_user_type, "( " + item.parentTypeName + " )")
            setText(R.id.item_title, item.title)
            setText(R.id.item_price, "￥" + item.amount)
            setText(R.id.item_number, "X" + item.skuQuantity)
            setText(R.id.item_sku, "规格:" + item.attrName)
        }

        val virtualCoinAcquireType = item.virtualCoinAcquireType
        when (virtualCoinAcquireType) {
            COMMENT_REWARD -> {//写评价收益
                helper.setGone(R.id.tv_coin_from, true)
                helper.setText(R.id.tv_coin_from, "写评价收益")
            }
            COMMISSION, TWO_LEVEL_COMMISSION -> {//推广收益
                helper.setGone(R.id.tv_coin_from, true)
                helper.setText(R.id.tv_coin_from, "推广收益")
            }
            else -> {
                helper.setGone(R.id.tv_coin_from, false)
                helper.setGone(R.id.relative_bot, false)
            }
        }
        val picUrl = item.imagePath
        GlideHelper.loadMallPic(mContext, picUrl, helper.getView(R.id.item_image))
    }

}
