/*
 * Shows a selectable list of ChannelBean items in which the checked item is drawn bold in red_gray
 * with the iv_choose mark visible. Tapping an unchecked row clears every check in the adapter's
 * data, checks that row and passes it to onClick. The adapter only changes the flags, so the rows
 * show the new state once they are rebound.
 */
package shop.much.yanwei.channel

import android.graphics.Typeface
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import shop.much.yanwei.R

class AdapterChannel(data: List<ChannelBean>?) : BaseQuickAdapter<ChannelBean, BaseViewHolder>(R.layout.adapter_channel_change_layout, data) {
    var onClick: OnChannelListener? = null
    /**
     * Both branches set the colour and the typeface, so a recycled row never keeps the bold style
     * of the item it showed before.
     */
    override fun convert(helper: BaseViewHolder?, item: ChannelBean) {
        val tvChannelName = helper?.itemView?.findViewById<TextView>(R.id.tv_channel_name)
        tvChannelName?.text = item.channelName
        if (item.isCheck) {
            tvChannelName?.setTextColor(ColorUtils.getColor(R.color.red_gray))
            tvChannelName?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvChannelName?.setTextColor(ColorUtils.getColor(R.color.black_666))
            tvChannelName?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        helper?.setVisible(R.id.iv_choose, item.isCheck)
        helper?.itemView?.setOnClickListener {
            // Tapping the row that is already checked does nothing, and so does any tap while no
            // listener is set.
            if (onClick != null && !item.isCheck) {
                chooseChannel(item)
                onClick?.onChooseChannel(item)
            }
        }
    }

    /**
     * Clearing all entries first leaves item as the only checked entry, provided item is in data.
     */
    private fun chooseChannel(item: ChannelBean) {
        //先将所有频道设为未选
        for (bean in data) {
            bean.isCheck = false
        }
        //这里只将当前选中频道进行选中操作
        item.isCheck = true
    }

    interface OnChannelListener {
        fun onChooseChannel(item: ChannelBean)
    }
}
