/*
 * Builds one row per message category, showing an icon picked by the bean's type string, the
 * category name, a text preview with a fixed placeholder when empty, and an unread badge. The
 * adapter registers itself as its own item click listener in init. A click on the first row opens
 * a customer chat through CustomerUtil. Clicks on any other row push a MessageListFragment for
 * that row's type and name onto the hosting fragment.
 */
package shop.much.yanwei.architecture.message.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import shop.much.yanwei.R
import shop.much.yanwei.architecture.message.MessageListFragment
import shop.much.yanwei.architecture.message.bean.MessageTypeBean
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.util.CustomerUtil
import shop.much.yanwei.widget.RedPointView

class MessageCenterAdapter(fragment: BaseMainFragment, data: MutableList<MessageTypeBean>?) : BaseQuickAdapter<MessageTypeBean, BaseViewHolder>(R.layout.item_message_center_layout, data),
    BaseQuickAdapter.OnItemClickListener
{
    // Declared nullable, but onItemClick dereferences it with !!, so it must stay set while rows
    // can be clicked.
    var fragment: BaseMainFragment? = fragment

    init {
        // Registering itself routes clicks on every row to onItemClick below.
        onItemClickListener = this
    }

    override fun convert(helper: BaseViewHolder, item: MessageTypeBean) {
        // With true the icon is made visible. A type matched by none of the branches keeps
        // whatever image the recycled view last showed.
        helper.setGone(R.id.iv_message,true)
        when(item.type){
            "Merchandise" -> {
                helper.setImageResource(R.id.iv_message,R.drawable.icon_message_goods)
            }
            "System" -> {
                helper.setImageResource(R.id.iv_message,R.drawable.icon_message_service)
            }
            "Activity" ->{
                helper.setImageResource(R.id.iv_message,R.drawable.icon_message_action)
            }
            "Kefu" ->{
                helper.setImageResource(R.id.iv_message,R.drawable.icon_message_online)
            }
            "Store" ->{
                helper.setImageResource(R.id.iv_message,R.drawable.icon_message_mall)
            }
            "Article" ->{

                helper.setImageResource(R.id.iv_message,R.drawable.icon_message_article)
            }
        }

        helper.setText(R.id.tv_title,item.typeName)

        // Null and empty text both fall back to the placeholder string.
        if (TextUtils.isEmpty(item.text)){
            helper.setText(R.id.tv_message,"暂无任何消息")
        }else{
            helper.setText(R.id.tv_message,item.text)
        }

        helper.getView<RedPointView>(R.id.tv_count_point).show(item.unRead)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The first row is treated as customer service by position alone; its bean's type is never
        // checked.
        if (position == 0){  //在线客服
            if (fragment!!.activity != null){
                CustomerUtil.getInstance().openChat(fragment!!.activity)
            }
        }else{  //消息通知
            // Other rows need non-null type and typeName, since the !! calls throw otherwise.
            val bean = adapter!!.data[position] as MessageTypeBean
            fragment!!.start(MessageListFragment.newInstance(bean.type!!,bean.typeName!!))
        }
    }
}
