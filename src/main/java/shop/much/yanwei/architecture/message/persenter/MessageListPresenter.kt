/*
 * Loads messages of one type page by page, 10 per request, into a list the caller owns, and
 * reports each result through a callback. A refresh starts again from the first page and empties
 * the list before new items are appended. Otherwise the next page is requested. The size of the
 * returned page decides whether the callback hears onSucceed or onLoadMoreEnd. A non-200 code or a
 * transport error calls onFailed, and the list is left unchanged.
 */
package shop.much.yanwei.architecture.message.persenter

import rx.Subscriber

import shop.much.yanwei.architecture.message.bean.MessageBean
import shop.much.yanwei.architecture.message.bean.MessageRoot
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils

class MessageListPresenter(type: String, data: ArrayList<MessageBean>, messageListCallBack: MessageListCallBack) {
    var type: String = ""
    /**
     * The caller's own list instance is kept, so every item added or cleared here is seen by
     * whoever passed it in.
     */
    var data: ArrayList<MessageBean> = ArrayList()
    /**
     * This is the next page to request. It advances only after a page arrives with code 200, so a
     * failed request tries the same page again.
     */
    var pageIndex: Int = 1
    var messageListCallBack: MessageListCallBack? = null

    init {
        this.type = type
        this.data = data
        this.messageListCallBack = messageListCallBack
    }

    fun messageStore(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh always restarts from page 1; otherwise the page after the last one that
            // arrived is requested.
            pageIndex = 1
        }
        HttpUtil.getInstance().apiService.message(type, pageIndex, 10)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<MessageRoot>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        messageListCallBack!!.onFailed("")
                    }

                    override fun onNext(messageRoot: MessageRoot?) {
                        if (messageRoot!!.code == 200) {
                            // The list is cleared only once the refreshed page has arrived, so the
                            // old items stay in place until then and remain if the request fails.
                            if (isRefresh) {
                                data.clear()
                            }
                            data.addAll(messageRoot.data)
                            // Example: a refresh that returns 10 items leaves pageIndex at 2, so
                            // the following load-more asks for page 2.
                            pageIndex += 1
                            // a full page of 10 means more may follow
                            if (messageRoot.data.size == 10) {
                                messageListCallBack!!.onSucceed()
                            } else {
                                messageListCallBack!!.onLoadMoreEnd()
                            }
                        } else {
                            messageListCallBack!!.onFailed(messageRoot.message)
                        }
                    }
                })
    }

    interface MessageListCallBack {
        fun onFailed(errMsg: String)
        fun onSucceed()
        fun onLoadMoreEnd()
    }

}
