/*
 * Fetches the message categories and reports the outcome to a callback the caller supplies. The
 * request goes through the shared scheduler transformer. A response with code 200 hands its data
 * list to onSucceed. Any other code passes the server message to onFailed, and a transport error
 * calls onFailed with an empty string. onMessageCallBack must be assigned before getMessageData
 * runs, because every result path dereferences it with !!.
 */
package shop.much.yanwei.architecture.message.persenter

import rx.Subscriber

import shop.much.yanwei.architecture.message.bean.MessageTypeBean
import shop.much.yanwei.architecture.message.bean.MessageTypeRoot
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils

class MessageCenterPresenter {

    var onMessageCallBack: MessageCallBack? = null

    fun getMessageData() {
        HttpUtil.getInstance().apiService.messageTypes()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<MessageTypeRoot>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onMessageCallBack!!.onFailed("")
                    }

                    override fun onNext(messageTypeRoot: MessageTypeRoot) {
                        if (messageTypeRoot.code == 200) {
                            onMessageCallBack!!.onSucceed(messageTypeRoot.data)
                        } else {
                            onMessageCallBack!!.onFailed(messageTypeRoot.message)
                        }
                    }
                })
    }

    interface MessageCallBack {
        fun onFailed(errMsg: String)
        fun onSucceed(messageTypeRoots: List<MessageTypeBean>)
    }
}
