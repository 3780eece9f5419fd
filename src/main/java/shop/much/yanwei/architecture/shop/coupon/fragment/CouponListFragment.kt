/*
 * Shows one page of the user's coupons, where the status int from the arguments (0, 1 or 2) picks
 * both the status string sent to the server and which of three adapters fills the list. Data loads
 * through loadData when the fragment becomes visible, on pull-to-refresh and when an adapter asks
 * for more. A refresh resets paging and asks the parent MineCouponFragment to reload its counts.
 * Each successful response goes to the loader for the current status, which either replaces or
 * appends the list and stops load-more once a page comes back short.
 */
package shop.much.yanwei.architecture.shop.coupon.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.fragment_coupon_list.*

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponAdapter
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponLostAdapter
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponUsedAdapter
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.helper.RefreshHelper
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.toast.ToastUtil

/**
 * Key under which newInstance stores the status and onCreate reads it back.
 */
private const val ARG_STATUS = "key_status"

class CouponListFragment : BaseMainFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Backing list handed to whichever adapter onViewCreated builds; it is null until initView
     * runs.
     */
    var list: MutableList<CouponBean>? = null
    private var mCouponAdapter: CouponAdapter? = null
    private var mCouponLostAdapter: CouponLostAdapter? = null
    private var mCouponUsedAdapter: CouponUsedAdapter? = null
    /**
     * Only 0, 1 and 2 are handled. Any other value leaves statusName null and creates no adapter,
     * so responses are dispatched nowhere.
     */
    private var status: Int? = null
    private var statusName:String? = null
    /**
     * Next page to request, starting at 1. For example, a refresh that returns 10 items sets it to
     * 2 so load-more asks for page 2, while a page of 4 leaves it unchanged.
     */
    var pageIndex: Int = 1
    var pageSize: Int = 10

    override fun initView() {
        list = mutableListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments at all, status stays null. With arguments but no key, it defaults to
        // 0.
        arguments?.let {
            status = it.getInt(ARG_STATUS, 0)
        }
        // The chosen string is passed unchanged as the first argument of getCouponMineList, so it
        // must match what the server accepts.
        when(status){
            0 ->statusName = "NotUsed"
            1 ->statusName = "Useed"
            2 ->statusName = "Failed"
        }
    }

    override fun getLayout(): Int = R.layout.fragment_coupon_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until a response switches the view to content or an error switches
        // it to empty.
        multi_status_view?.showLoading()
        recycler.layoutManager = LinearLayoutManager(context)
        when (status) {
            0 -> {
                // The parent must be a BaseMainFragment; otherwise this cast throws.
                mCouponAdapter = CouponAdapter(parentFragment as BaseMainFragment,list, CouponAdapter.HEADERNONULL)
                recycler.adapter = mCouponAdapter
                // Registers this fragment so that onLoadMoreRequested fires when the list scrolls
                // to its end.
                mCouponAdapter?.setOnLoadMoreListener(this,recycler)
                mCouponAdapter?.setEmptyView(R.layout.empty_coupon_layout,recycler)
            }
            1 -> {
                mCouponUsedAdapter = CouponUsedAdapter(list)
                recycler.adapter = mCouponUsedAdapter
                mCouponUsedAdapter?.setOnLoadMoreListener(this,recycler)
                mCouponUsedAdapter?.setEmptyView(R.layout.empty_coupon_layout,recycler)
            }
            2 -> {
                mCouponLostAdapter = CouponLostAdapter(list)
                recycler.adapter = mCouponLostAdapter
                mCouponLostAdapter?.setOnLoadMoreListener(this,recycler)
                mCouponLostAdapter?.setEmptyView(R.layout.empty_coupon_layout,recycler)
            }
        }

        // A pull-to-refresh reloads from page 1.
        RefreshHelper.initRefresh(_mActivity,refresh_view,object : RefreshHelper.OnRefinish{
            override fun onRefresh() {
                loadData(true)
            }

        })
    }

    /**
     * Reloads each time the fragment becomes visible, so returning to this tab always refreshes
     * the list.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        loadData(true)
    }

    override fun onLoadMoreRequested() {
        loadData(false)
    }

    /**
     * When isRefresh is true, paging restarts and the loaded page replaces the list. When false,
     * the current pageIndex is requested and its items are appended.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
            pageSize = 10
            // This cast requires the parent to be a MineCouponFragment.
            parentFragment?.let {
                (it as MineCouponFragment).loadCount()
            }
        }
        HttpUtil.getInstance().mallInterface.getCouponMineList(statusName, pageIndex, pageSize)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<ResponseBean<MutableList<CouponBean>>>() {
                    override fun onCompleted() {
                    }

                    // Errors are handled only while the fragment is visible; they stop the refresh
                    // spinner and show the empty view.
                    override fun onError(e: Throwable?) {
                        if (isSupportVisible) {
                            refresh_view.refreshComplete()
                            multi_status_view?.showEmpty()
                        }
                    }

                    override fun onNext(t: ResponseBean<MutableList<CouponBean>>?) {
                        // A response that arrives while the fragment is hidden is dropped
                        // entirely, including the page advance.
                        if (isSupportVisible) {
                            refresh_view.refreshComplete()
                            if (t?.code == 200) {
                                t.data?.let {
                                    // The page advances only on exactly 10 items, the same value
                                    // pageSize holds.
                                    if (it.size == 10) {
                                        pageIndex++
                                    }
                                    when (status) {
                                        0 -> loadNotUsed(isRefresh, t)
                                        1 -> loadUsed(isRefresh, t)
                                        2 -> loadLost(isRefresh, t)
                                    }
                                    // Content is shown only for code 200 with non-null data; null
                                    // data leaves the current state in place.
                                    multi_status_view?.showContent()
                                }
                            } else {
                                // A non-200 code shows the server message but leaves the status
                                // view unchanged.
                                ToastUtil.showBottom(t?.message)
                            }
                        }
                    }
                })
    }

    /**
     * Calls loadMoreComplete before appending. A page shorter than pageSize calls loadMoreEnd so
     * no further pages are requested.
     */
    private fun loadNotUsed(isRefresh: Boolean, t: ResponseBean<MutableList<CouponBean>>) {
        if (isRefresh) {
            mCouponAdapter?.setNewData(t.data)
        } else {
            mCouponAdapter?.loadMoreComplete()
            mCouponAdapter?.addData(t.data)
        }
        if (t.data.size < pageSize) {
            mCouponAdapter?.loadMoreEnd()
        }
    }

    /**
     * Same flow as loadNotUsed, applied to the used-coupon adapter.
     */
    private fun loadUsed(isRefresh: Boolean, t: ResponseBean<MutableList<CouponBean>>) {
        if (isRefresh) {
            mCouponUsedAdapter?.setNewData(t.data)
        } else {
            mCouponUsedAdapter?.loadMoreComplete()
            mCouponUsedAdapter?.addData(t.data)
        }
        if (t.data.size < pageSize) {
            mCouponUsedAdapter?.loadMoreEnd()
        }


    }

    /**
     * Same flow as loadNotUsed, applied to the expired-coupon adapter.
     */
    private fun loadLost(isRefresh: Boolean, t: ResponseBean<MutableList<CouponBean>>) {
        if (isRefresh) {
            mCouponLostAdapter?.setNewData(t.data)
        } else {
            mCouponLostAdapter?.loadMoreComplete()
            mCouponLostAdapter?.addData(t.data)
        }
        if (t.data.size < pageSize) {
            mCouponLostAdapter?.loadMoreEnd()
        }

    }


    /**
     * Copies only event.status into the arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance(event: EventCoupon) =
                CouponListFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_STATUS, event.status)
                    }
                }
    }
}
