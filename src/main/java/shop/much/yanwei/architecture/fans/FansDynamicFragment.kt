/*
 * Shows a fan's activity feed as one tab, paging through a FansDynamicPresenter that reports back
 * through the FansDynamicView methods here. The sid and the creation time arrive as newInstance
 * arguments. onActivityCreated connects adapter load-more to getDynamicMore and pull-to-refresh to
 * getDynamicData with false, and every onSupportVisible reloads with true. A first page replaces
 * the adapter data and later pages append to it. When the feed is empty or has ended, a synthetic
 * "fans" entry carrying the creation time is appended as the last row.
 */
package shop.much.yanwei.architecture.fans

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.fragment_fans_dynamic.*

import shop.much.yanwei.R
import shop.much.yanwei.base.BaseDelegate
import shop.much.yanwei.helper.RefreshHelper
import shop.much.yanwei.util.toast.ToastUtil

private const val ARG_USER_SID = "user_sid"
private const val ARG_CREATE_TIME = "time"

class FansDynamicFragment : BaseDelegate<FansDynamicView, FansDynamicPresenter>(), FansDynamicView {

    companion object {
        @JvmStatic
        fun newInstance(userSid: String, createTime: String) = FansDynamicFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_USER_SID, userSid)
                putString(ARG_CREATE_TIME, createTime)
            }
        }
    }

    private var userSid: String? = null
    /**
     * Used only by addDefaultDynamic, as the synthetic entry's viewTime.
     */
    private var time: String? = null
    private var mAdapter: FansDynamicAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userSid = it.getString(ARG_USER_SID)
            time = it.getString(ARG_CREATE_TIME)
        }
    }

    override fun setLayout(): Any {
        return R.layout.fragment_fans_dynamic
    }


    // A tab of the fans detail page, so no title bar of its own
    override fun  createPresenter(): FansDynamicPresenter {
        isUseToolBar = false
        return FansDynamicPresenter()
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mAdapter = FansDynamicAdapter(null)
        recycler_view.layoutManager = LinearLayoutManager(_mActivity)
        recycler_view.adapter = mAdapter
        // Scrolling to the bottom of recycler_view requests the next page for the same sid.
        mAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                mPresenter?.getDynamicMore(userSid.toString())
            }
        },recycler_view)
        RefreshHelper.initRefresh(_mActivity, refresh_layout,object :RefreshHelper.OnRefinish{
            override fun onRefresh() {
                mPresenter?.getDynamicData(userSid.toString(),false)
            }
        })

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs a full reload each time the tab becomes visible. It differs from pull-to-refresh
        // only in the flag passed.
        mPresenter?.getDynamicData(userSid.toString(),true)
    }

    /**
     * 显示Loading
     */
    override fun showLoading() {
        multi_status_view?.showLoading()
    }


    /**
     * 空状态
     */
    override fun showEmpty() {
        // An empty feed still shows exactly one row, the synthetic creation entry, with paging
        // stopped.
        mAdapter?.data?.clear()
        addDefaultDynamic()//添加默认动态
        mAdapter?.loadMoreEnd()//禁止上拉加载更多
        multi_status_view?.showContent()
    }


    /**
     * 隐藏Loading
     */
    override fun hideLoading() {
        multi_status_view?.showContent()
    }

    /**
     * 加载动态
     */
    override fun loadDynamic(content: List<FansDynamicBean.ContentBean>) {
        // The presenter gets the list before setNewData replaces all existing rows with it.
        mPresenter?.initAdapterUI(content)
        mAdapter?.setNewData(content)
        // Both indicators are reset because the request may have come from either pull-to-refresh
        // or load-more.
        mAdapter?.loadMoreComplete()
        refresh_layout.refreshComplete()
    }

    override fun loadDynamicFail(errMsg: String) {
        ToastUtil.showBottom(errMsg)
        refresh_layout.refreshComplete()
    }

    /**
     * 加载更多动态
     */
    override fun loadDynamicMore(content: List<FansDynamicBean.ContentBean>) {
        mAdapter?.addData(content)
        mAdapter?.loadMoreComplete()
        refresh_layout.refreshComplete()
    }

    /**
     * 加载结束
     */
    override fun loadDynamicEnd() {
        // The synthetic entry goes after the last real row, and loadMoreEnd prevents further page
        // requests.
        addDefaultDynamic()//添加最后一条默认调动动态
        mAdapter?.loadMoreEnd()
        refresh_layout.refreshComplete()
    }

    /**
     * 加载更多失败
     */
    override fun loadDynamicMoreFail(errMsg: String) {
        // Failed paging ends load-more instead of allowing a retry, so only a refresh or a new
        // visit loads more.
        mAdapter?.loadMoreEnd()
        ToastUtil.showBottom(errMsg)
        refresh_layout.refreshComplete()
    }

    /**
     * Holds the most recently appended synthetic entry and is replaced on every addDefaultDynamic
     * call.
     */
    var default:FansDynamicBean.ContentBean?=null

    /**
     * 添加默认动态
     */
    private fun addDefaultDynamic() {
        // A fresh bean is built on each call, so two appended entries never share one instance.
        default = FansDynamicBean.ContentBean()
        var allTrackBean = FansDynamicBean.ContentBean.AllTrackBean()
        default!!.trackType = "fans"
        allTrackBean.viewTime = time//粉丝创建时间
        default!!.allTrack = allTrackBean
        mAdapter?.addData(default!!)//添加动态
    }
}
