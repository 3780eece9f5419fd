/*
 * Loads a user's fans activity feed in pages of ten and forwards each outcome to the attached
 * FansDynamicView. getDynamicData resets paging and fills the initial list or its empty state, and
 * getDynamicMore appends the page held in the shared pageIndex. Both advance pageIndex only after
 * a full page, so getDynamicData must run first.
 */
package shop.much.yanwei.architecture.fans

import rx.Subscriber
import shop.much.yanwei.base.BasePresenter
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils

class FansDynamicPresenter : BasePresenter<FansDynamicView>() {

    /**
     * The page the next getDynamicMore call requests; it starts at 1 and moves only when a page of
     * exactly 10 arrives.
     */
    var pageIndex = 1

    fun getDynamicData(userSid:String,isShowLoading:Boolean) {
        // Restarting at page 1 discards any paging that getDynamicMore had already advanced.
        pageIndex = 1
        if (isShowLoading) {
            mViewRef?.get()?.showLoading()
        }
        HttpUtil.getInstance().apiService.loadFansDynamic(userSid,pageIndex, 10)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : Subscriber<ResponseBean<FansDynamicBean>>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    mViewRef?.get()?.hideLoading()
                    mViewRef?.get()?.showEmpty()
                    mViewRef?.get()?.loadDynamicFail("")
                }

                override fun onNext(t: ResponseBean<FansDynamicBean>?) {
                    mViewRef?.get()?.hideLoading()
                    if (t != null && t.code == 200 && t.data != null) {
                        if (t.data.content != null && t.data.content.size > 0) {
                            // A page shorter than the requested 10 is taken as the last one. For
                            // example, 4 items are shown and loadDynamicEnd stops paging, while
                            // exactly 10 items move pageIndex from 1 to 2.
                            if (t.data.content.size < 10) {
                                mViewRef?.get()?.loadDynamic(t.data.content)
                                mViewRef?.get()?.loadDynamicEnd()
                            } else {
                                pageIndex++
                                mViewRef?.get()?.loadDynamic(t.data.content)
                            }
                        } else {
                            // A missing or empty first page counts as no data, so the view gets
                            // the empty state plus the server message.
                            mViewRef?.get()?.showEmpty()
                            mViewRef?.get()?.loadDynamicFail(t.message)
                        }
                    } else {
                        mViewRef?.get()?.showEmpty()
                        mViewRef?.get()?.loadDynamicFail(t?.message.toString())
                    }
                }
            })
    }

    /**
     * Appends the page at pageIndex and never shows the empty state; its problems go through
     * loadDynamicMoreFail instead.
     */
    fun getDynamicMore(userSid:String) {
        HttpUtil.getInstance().apiService.loadFansDynamic(userSid,pageIndex, 10)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : Subscriber<ResponseBean<FansDynamicBean>>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    mViewRef?.get()?.loadDynamicMoreFail("")
                }

                override fun onNext(t: ResponseBean<FansDynamicBean>?) {
                    mViewRef?.get()?.hideLoading()
                    if (t != null && t.code == 200 && t.data != null) {
                        // An empty but non-null list counts as a short page, so it reaches
                        // loadDynamicEnd with nothing appended.
                        if (t.data.content != null) {
                            if (t.data.content.size < 10) {
                                mViewRef?.get()?.loadDynamicMore(t.data.content)
                                mViewRef?.get()?.loadDynamicEnd()
                            } else {
                                pageIndex++
                                mViewRef?.get()?.loadDynamicMore(t.data.content)
                            }
                        } else {
                            mViewRef?.get()?.loadDynamicMoreFail(t.message)
                        }
                    } else {
                        mViewRef?.get()?.loadDynamicMoreFail(t?.message.toString())
                    }
                }
            })
    }

    /**
     * Clears both hide flags on every row, then hides the first row's top view and the last row's
     * bottom view. A one-row list gets both, and a null or empty list is left as is.
     */
    fun initAdapterUI(dynamicList:List<FansDynamicBean.ContentBean>?){
        if (dynamicList?.isNotEmpty() == true) {
            for (index in dynamicList.indices) {
                dynamicList[index].setHideTopView(false)
                dynamicList[index].setHideBotView(false)
            }
            dynamicList[0].setHideTopView(true)
            dynamicList[dynamicList.size - 1].setHideBotView(true)
        }
    }
}
