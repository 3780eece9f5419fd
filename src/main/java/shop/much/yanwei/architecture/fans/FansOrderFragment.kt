/*
 * Shows one user's orders in a scrolling list. The list reloads from page one each time the
 * fragment becomes visible or is pulled down, and appends more pages when the list end is reached.
 * newInstance puts the user sid into the arguments bundle, and onCreate reads it back. The
 * presenter fetches pages and answers through the FansOrderView methods, which fill the adapter,
 * switch the status view and stop the pull-to-refresh spinner. Tapping an order line opens a
 * group-buy or a plain goods detail page through the parent fragment.
 */
package shop.much.yanwei.architecture.fans

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

import shop.much.yanwei.R
import shop.much.yanwei.architecture.order.bean.OrderSpuBean
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment
import shop.much.yanwei.base.BaseDelegate
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.helper.RefreshHelper
import shop.much.yanwei.system.MultipleStatusView
import shop.much.yanwei.util.toast.ToastUtil

/**
 * Bundle key that newInstance writes and onCreate reads, so both must use this same constant.
 */
private const val ARG_USER_SID = "user_sid"

/**
 * 达人的订单界面
 */
class FansOrderFragment : BaseDelegate<FansOrderView, FansOrderPresenter>(), FansOrderView {

    /**
     * Sid of the user whose orders are listed; it stays null when no arguments were set, and each
     * request then sends the text "null" produced by toString.
     */
    private var userSid: String? = null

    /**
     * Created only in onActivityCreated; until then the safe calls in the view callbacks leave it
     * untouched.
     */
    private var mAdapter: FansOrderAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userSid = it.getString(ARG_USER_SID)
        }
    }

    companion object {
        /**
         * 传userSid
         */
        @JvmStatic
        fun newInstance(userSid: String) =
                FansOrderFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_USER_SID, userSid)
                    }
                }
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        // The status view stays in its loading state until the presenter calls hideLoading or
        // showEmpty.
        showLoading()
    }

    override fun setLayout(): Any {
        return R.layout.fragment_fans_order
    }

    // A tab of the fans detail page, so no title bar of its own
    override fun createPresenter(): FansOrderPresenter {
        isUseToolBar = false
        return FansOrderPresenter()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every return to visibility, so the presenter's page counter goes back to one and
        // the list is replaced, not appended.
        mPresenter.geOrderData(userSid.toString())
    }

    /**
     * Requires the parent fragment to be a BaseMainFragment, because the cast throws otherwise;
     * the new page is pushed by that parent.
     */
    private fun start(fragment: BaseMainFragment) {
        (parentFragment as BaseMainFragment).startBrotherFragment(fragment)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter starts with no data and gets rows through loadOrder and loadOrderMore.
        // Group-buy items open the collage detail page, others the goods detail page, both keyed
        // by the item's spuSid; a null item does nothing.
        mAdapter = FansOrderAdapter(null, object : FansOrderAdapter.OnItemClick {
            override fun onItemClickListener(item: OrderSpuBean?) {
                item?.let {
                    if (it.isGroupBuying) { //拼团
                        start(CollageDetailFragment.newInstance(it.spuSid) as BaseMainFragment)
                    } else { //普通
                        start(GoodsDetailMainFragment.newInstance(it.spuSid) as BaseMainFragment)
                    }
                }
            }
        })
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(_mActivity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        // Scrolling to the end requests the presenter's current page, which advances only after a
        // full page of ten has arrived.
        mAdapter?.setOnLoadMoreListener({
            mPresenter?.geOrderDataMore(userSid.toString())
        }, view!!.findViewById(R.id.recycler_view))

        // Pull-down reloads from page one, the same as becoming visible.
        RefreshHelper.initRefresh(_mActivity, view!!.findViewById(R.id.refresh_layout), object : RefreshHelper.OnRefinish {
            override fun onRefresh() {
                mPresenter?.geOrderData(userSid.toString())
            }
        })
    }


    override fun showLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multi_status_view)?.showLoading()
    }

    override fun showEmpty() {
        view!!.findViewById<MultipleStatusView>(R.id.multi_status_view)?.showEmpty()
    }

    override fun hideLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multi_status_view)?.showContent()
    }

    /**
     * Every result handler ends with refreshComplete, so the pull spinner stops after success,
     * failure or reaching the end.
     */
    override fun loadOrder(order: List<FansOrderBean>) {
        mAdapter?.setNewData(order)
        mAdapter?.loadMoreComplete()
        view!!.findViewById<PtrClassicFrameLayout>(R.id.refresh_layout).refreshComplete()
    }

    override fun loadOrderFail(errMsg: String) {
        ToastUtil.showBottom(errMsg)
        view!!.findViewById<PtrClassicFrameLayout>(R.id.refresh_layout).refreshComplete()
    }

    override fun loadOrderMore(order: List<FansOrderBean>) {
        mAdapter?.addData(order)
        mAdapter?.loadMoreComplete()
        view!!.findViewById<PtrClassicFrameLayout>(R.id.refresh_layout).refreshComplete()
    }

    override fun loadOrderEnd() {
        mAdapter?.loadMoreEnd()
        view!!.findViewById<PtrClassicFrameLayout>(R.id.refresh_layout).refreshComplete()
    }

    /**
     * Also ends load-more on failure, so the list stops asking for further pages after a failed
     * one.
     */
    override fun loadOrderMoreFail(errMsg: String) {
        mAdapter?.loadMoreEnd()
        ToastUtil.showBottom(errMsg)
        view!!.findViewById<PtrClassicFrameLayout>(R.id.refresh_layout).refreshComplete()
    }
}
