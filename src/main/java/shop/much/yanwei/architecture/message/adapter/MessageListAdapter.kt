/*
 * Renders a message list with two row layouts, a plain one and a coupon-style one, chosen by each
 * MessageBean's item type. Each bind parses the message's customParam JSON into a CustomParam and
 * installs a row click that calls switchDetail. switchDetail first marks an unread message as
 * read, both on the server and locally. It then dispatches on the event string to a page on the
 * hosting fragment, a web page, a popup dialog or a compensation lookup. getExpDetail fetches
 * compensation detail and copies it into the bean AplyExpIngFragment takes before navigating.
 */
package shop.much.yanwei.architecture.message.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.architecture.article.ArticleDetailDelegate
import shop.much.yanwei.architecture.fans.MyFansFragmentNew
import shop.much.yanwei.architecture.message.bean.CustomParam
import shop.much.yanwei.architecture.message.bean.MessageBean
import shop.much.yanwei.architecture.mine.AplyExpIngFragment
import shop.much.yanwei.architecture.mine.bean.ExpDetailBean
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean
import shop.much.yanwei.architecture.order.OrderDetailFragment
import shop.much.yanwei.architecture.order.OrderSaleMainFragment
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.bean.BaseBean
import shop.much.yanwei.dialog.BottomDialogHelper
import shop.much.yanwei.http.ApiService.MallInterface
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.http.SimpleSubscriber
import shop.much.yanwei.util.GsonUtil
import shop.much.yanwei.util.image.GlideHelper
import shop.much.yanwei.util.toast.ToastUtil

class MessageListAdapter(fragment: BaseMainFragment, data: List<MessageBean>) : BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder>(data) {

    /**
     * Every navigation path dereferences this with !!.
     */
    private var fragment: BaseMainFragment? = fragment

    init {
        // Each item type maps to its own layout, and the base adapter inflates by the bean's item
        // type.
        addItemType(MessageBean.ITEM_TYPE_PUBLIC, R.layout.item_mall_assistant)
        addItemType(MessageBean.ITEM_TYPE_IMAGE, R.layout.item_mall_coupon)
    }

    override fun convert(helper: BaseViewHolder?, item: MessageBean?) {
        if (helper == null) {
            throw NullPointerException()
        }
        // Item types with no branch here are bound with nothing.
        when (helper.itemViewType) {
            MessageBean.ITEM_TYPE_PUBLIC -> initNormalType(helper, item!!)
            MessageBean.ITEM_TYPE_IMAGE -> initCouponType(helper, item!!)
        }
    }

    private fun initNormalType(holder: BaseViewHolder, message: MessageBean) {
        holder.setText(R.id.item_msg_time, message.timeStr)
        holder.setText(R.id.item_msg_title, message.title)
        holder.setText(R.id.item_msg_content, message.text)
        // Parsed again on every bind and captured by the click listener below, so the click always
        // uses this message's parameters.
        val customParam = GsonUtil.GsonToBean(message.customParam, CustomParam::class.java)
        // The plain row's picture comes from the message's own url. The coupon row instead uses
        // customParam.url.
        if (!TextUtils.isEmpty(message.url)) {
            holder.setVisible(R.id.item_msg_image,true)
            val imageView = holder.getView<ImageView>(R.id.item_msg_image)
            GlideHelper.load240p(mContext,message.url,imageView)
        }else{
            holder.getView<ImageView>(R.id.item_msg_image).visibility = View.GONE
        }
        val pointView = holder.getView<View>(R.id.item_msg_point)
        // A read value of 0 means unread; any other value hides the dot.
        if (message.read == 0){
            pointView.visibility = View.VISIBLE
        }else{
            pointView.visibility = View.GONE
        }

        // The listener is replaced on each bind, so a recycled row never keeps the previous
        // message's click.
        holder.itemView.setOnClickListener { switchDetail(message, customParam) }
    }


    private fun initCouponType(holder: BaseViewHolder, message: MessageBean) {
        holder.setText(R.id.item_coupon_time, message.timeStr)
        holder.setText(R.id.item_coupon_title, message.title)
        holder.setText(R.id.item_coupon_text, message.text)
        val customParam = GsonUtil.GsonToBean(message.customParam, CustomParam::class.java)
        val imageView = holder.getView<ImageView>(R.id.item_coupon_image)
        // When the URL is empty no load happens, so the recycled ImageView keeps its earlier
        // image.
        if (!TextUtils.isEmpty(customParam.url)) {
            GlideHelper.load240p(mContext,customParam.url,imageView)
        }

        val pointView = holder.getView<View>(R.id.msg_red_point)
        if (message.read == 0){
            pointView.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the dot's space in coupon rows, unlike GONE in plain rows.
            pointView.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener { switchDetail(message, customParam) }
    }

    private fun switchDetail(message: MessageBean, customParam: CustomParam?) {

        // The read request is sent before navigating; setting read = 1 then refreshing hides the
        // unread dot without waiting for the server.
        if (message.read == 0){//标记已读
            // The server request is fire-and-forget. The local flag is set regardless, even when
            // sid is empty and no request is sent.
            redMessage(message.sid)
            message.read = 1
            notifyDataSetChanged()
        }

        // Event strings with no branch, and ReturnTickets, navigate nowhere after the read
        // marking.
        when (message.event) {
            "Merchandise" //商品
            -> toDetail(customParam!!.id)
            "Activity" //活动页面
            -> if (customParam == null) {
                // Activity is the only branch that returns early on a null customParam.
                // Merchandise, OrderInfo, Article, JumpUrl and Tickets use !! and throw instead.
                return
            } else {
                toWeb(customParam.activityUrl, message.title, "活动页面")
            }
            "ActivitySku" //显示商品详情
            -> toDetail(message.sid)
            "MyCouponList" //优惠券
            -> fragment!!.start(MineCouponFragment.newInstance())

            "ReturnMerchandise"  //售后
            -> fragment!!.start(OrderSaleMainFragment.newInstance())

            "Compensate" //补偿
            -> if (customParam != null) {
                // Navigation for Compensate happens later, inside getExpDetail's onNext, once the
                // request returns.
                getExpDetail(customParam.applySid)
            }
            "OrderInfo" //订单详情
            -> fragment!!.start(OrderDetailFragment.newInstance(customParam!!.orderId))
            "MyFansList" //我的粉丝
            -> fragment!!.start(MyFansFragmentNew.newInstance())
            "System" //显示系统消息
            -> toWeb(message.url, message.title, "系统消息页面")
            "Article" //专业资讯-详情
            -> fragment!!.start(ArticleDetailDelegate.newInstance(Integer.parseInt(customParam!!.id)))
            "TextPopup" //显示弹窗
            -> {
                // With a null customParam both title and content are null when passed to the
                // dialog.
                val title: String? = customParam?.textPopupTitle
                val content = customParam?.textPopupText
                BottomDialogHelper.getInstance().attach(mContext).showMsgTextDialog(title, content)
            }
            "ImgPopup" //显示图片弹窗
            -> {
                BottomDialogHelper.getInstance().attach(mContext).showMsgImagetDialog(fragment, customParam?.imgUrl, customParam?.imgPopupUrl)
            }
            "JumpUrl" //跳转链接
            -> toWeb(customParam!!.jumpUrl, "", "")
            "Tickets"  //门票预定
            -> toWeb(MallInterface.HTML_START + "ticket-detail/index.html?sid="+customParam!!.id,"门票预定","门票预定")
            "ReturnTickets"  //退票
            -> {}
        }
    }

    /**
     * Returns false for null or whitespace-only input. Otherwise the whole untrimmed string must
     * be digits, so "123" gives true while "12a" and " 12" give false.
     */
    fun isNumeric(str: String?): Boolean {
        if (str == null || str.trim { it <= ' ' } == "") {
            return false
        }
        val pattern = Regex("^[0-9]*$")
        return pattern.matches(str)
    }


    /**
     * An empty URL shows a toast and does not navigate. An empty title falls back to defaultName,
     * so toWeb(url, "", "系统消息页面") titles the page with the default. JumpUrl passes both empty, so
     * its title stays empty.
     */
    protected fun toWeb(url: String, title: String, defaultName: String) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showBottom("the url is not exist")
            return
        }
        fragment!!.start(WebViewFragment.newInstance(url, if (TextUtils.isEmpty(title)) defaultName else title))
    }

    private fun toDetail(id: String) {
        fragment!!.start(GoodsDetailMainFragment.newInstance(id))
    }

    /**
     * The response is ignored in onNext. Errors are left to SimpleSubscriber.
     */
    private fun redMessage(msgSid: String) {
        if(TextUtils.isEmpty(msgSid)) return
        HttpUtil.getInstance().apiService.redMesage(msgSid)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : SimpleSubscriber<BaseBean>(){
                override fun onNext(bean: BaseBean?) {

                }
            })
    }


    /**
     * Failures reach the empty onError, so the user sees nothing.
     */
    private fun getExpDetail(sid: String) {
        if(TextUtils.isEmpty(sid)) return
        HttpUtil.getInstance().mallInterface.getExpDetail(sid)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : Subscriber<ExpDetailBean>(){
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(expDetailBean: ExpDetailBean?) {
                    if (expDetailBean != null){
                        // Code 200 with null data does nothing. Any other code shows the server's
                        // message as a toast.
                        if (expDetailBean!!.code == 200){
                            if (expDetailBean!!.data != null){
                                // Copies the response field by field into
                                // ExpIngGoodsBean.DataBean, the type
                                // AplyExpIngFragment.newInstance takes.
                                val bean = ExpIngGoodsBean.DataBean()
                                val data = expDetailBean!!.data
                                bean.amount = data.amount
                                bean.applyContent = data.applyContent
                                bean.applyTime = data.applyTime
                                bean.attrName = data.attrName
                                bean.auditAmount = data.auditAmount
                                bean.auditContent = data.auditContent
                                bean.imagePath = data.imagePath
                                bean.imageUrlOne = data.imageUrlOne
                                bean.imageUrlThree = data.imageUrlThree
                                bean.imageUrlTwo = data.imageUrlTwo
                                bean.number = data.number
                                bean.orderId = data.orderId
                                bean.payTime = data.payTime
                                bean.sid = data.sid
                                bean.skuSid = data.skuSid
                                bean.spuSid = data.spuSid
                                bean.state = data.state
                                bean.title = data.title
                                bean.thirdUrl = data.thirdUrl
                                bean.applyImageUrlOne = data.applyImageUrlOne
                                bean.applyImageUrlTwo = data.applyImageUrlTwo
                                bean.applyImageUrlThree = data.applyImageUrlThree
                                fragment!!.start(AplyExpIngFragment.newInstance(bean))
                            }
                        }else{
                            ToastUtil.showCenter(expDetailBean!!.message)
                        }
                    }
                }
            })
    }
}
