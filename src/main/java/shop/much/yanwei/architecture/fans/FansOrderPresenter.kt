/*
 * Loads a user's orders ten at a time from the API service and turns each order into list rows for
 * FansOrderView. geOrderData resets pageIndex to one and replaces the list, while geOrderDataMore
 * requests the current pageIndex and appends to it. Both advance pageIndex only when a full page
 * of ten arrives, and report the end when fewer come back, so geOrderData must run before any
 * geOrderDataMore. Every view call goes through mViewRef and is skipped when it or its referent is
 * null.
 */
package shop.much.yanwei.architecture.fans

import rx.Subscriber

import shop.much.yanwei.architecture.order.bean.OrderBean
import shop.much.yanwei.architecture.order.bean.OrderItemBean
import shop.much.yanwei.base.BasePresenter
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils

class FansOrderPresenter : BasePresenter<FansOrderView>() {

    /**
     * Next page to request, shared by both loaders. With 23 orders, the first load gets 10 and
     * moves to 2, load-more gets 10 and moves to 3, and the next gets 3, appends them and reports
     * the end, leaving it at 3.
     */
    var pageIndex = 1

    fun geOrderData(userSid: String) {
        pageIndex = 1
        HttpUtil.getInstance().apiService.loadFansOrder(userSid, pageIndex, 10)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<OrderBean>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(t: OrderBean?) {
                        mViewRef?.get()?.hideLoading()
                        // These size checks count orders, not the rows that packageFansOrder makes
                        // from them.
                        if (t != null && t.code == 200 && t.data != null) {
                            if (t.data != null && t.data.size > 0) {
                                if (t.data.size < 10) {
                                    mViewRef?.get()?.loadOrder(packageFansOrder(t.data))
                                    mViewRef?.get()?.loadOrderEnd()
                                } else {
                                    pageIndex++
                                    mViewRef?.get()?.loadOrder(packageFansOrder(t.data))
                                }
                            } else {
                                // An empty first page shows the empty state and passes on the
                                // server message, which the view toasts before stopping the
                                // spinner.
                                mViewRef?.get()?.showEmpty()
                                mViewRef?.get()?.loadOrderFail(t.message)
                            }
                        } else {
                            mViewRef?.get()?.showEmpty()
                            mViewRef?.get()?.loadOrderFail(t?.message.toString())
                        }
                    }

                    override fun onError(e: Throwable?) {

                        e?.printStackTrace()
                        // A request error clears the loading view, shows the empty state and
                        // passes an empty message.
                        mViewRef?.get()?.hideLoading()
                        mViewRef?.get()?.showEmpty()
                        mViewRef?.get()?.loadOrderFail("")
                    }
                })
    }

    fun geOrderDataMore(userSid: String) {
        HttpUtil.getInstance().apiService.loadFansOrder(userSid, pageIndex, 10)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<OrderBean>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(t: OrderBean?) {
                        mViewRef?.get()?.hideLoading()
                        if (t != null && t.code == 200 && t.data != null) {
                            if (t.data != null) {
                                // An empty page has size zero here, so it appends nothing and
                                // reports the end.
                                if (t.data.size < 10) {
                                    mViewRef?.get()?.loadOrderMore(packageFansOrder(t.data))
                                    mViewRef?.get()?.loadOrderEnd()
                                } else {
                                    pageIndex++
                                    mViewRef?.get()?.loadOrderMore(packageFansOrder(t.data))
                                }
                            } else {
                                mViewRef?.get()?.loadOrderMoreFail(t.message)
                            }
                        } else {
                            mViewRef?.get()?.loadOrderMoreFail(t?.message.toString())
                        }
                    }

                    override fun onError(e: Throwable?) {

                        e?.printStackTrace()
                        // A failed extra page leaves pageIndex unchanged, so the next load-more
                        // asks for the same page.
                        mViewRef?.get()?.loadOrderMoreFail("")
                    }
                })
    }


    /**
     * Flattens each order into rows: one type-1 row per spu, then a type-2 row holding the order,
     * then a type-3 row with no item. An order with two spus yields four rows, and null input
     * gives an empty list.
     */
    private fun packageFansOrder(t: List<OrderItemBean>?): List<FansOrderBean> {
        var list = mutableListOf<FansOrderBean>()
        t?.forEach { item ->
            //订单内含sku
            for (i in 0 until item.spus.size) {
                val o = item.spus[i]
                // Copies the order's creation time onto each spu, which changes the spu objects
                // held by the order itself.
                o.createTime = item.createTime
                list.add(FansOrderBean(1, item.spus[i]))
            }
            //把订单分开
            list.add(FansOrderBean(2, item))
            list.add(FansOrderBean(3))
        }
        return list
    }

}
