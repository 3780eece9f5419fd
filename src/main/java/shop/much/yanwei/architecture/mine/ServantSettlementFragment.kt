/*
 * Shows one status's list of ServantBean records and reacts to the presenter's callbacks through
 * IServantSettleView. newInstance puts the status into the arguments, onCreate copies it into
 * mStatus, and onActivityCreated asks the presenter for the first page before initView builds the
 * adapter, the load-more listener and pull-to-refresh. The presenter then answers with
 * setNewDatas, setMoreDatas, showEmpty, showError, loadMoreEnd or loadMoreError. These switch
 * multi_status_view between loading, content, empty and error, and drive the adapter's paging
 * footer. Every request carries mStatus, and only pull-to-refresh passes true as the second
 * argument.
 */
package shop.much.yanwei.architecture.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_servant_settlement.*
import shop.much.yanwei.R
import shop.much.yanwei.architecture.mine.adapter.ServantAdapter
import shop.much.yanwei.architecture.mine.bean.ServantBean
import shop.much.yanwei.architecture.mine.presenter.ServantSettlePresenter
import shop.much.yanwei.architecture.mine.view.IServantSettleView
import shop.much.yanwei.base.BaseDelegate
import shop.much.yanwei.helper.RefreshHelper

/**
 * Key shared by newInstance, which writes the status, and onCreate, which reads it back.
 */
private const val STATE = "key_state"

class ServantSettlementFragment : BaseDelegate<IServantSettleView, ServantSettlePresenter>(), IServantSettleView {
    private var mStatus: String = ""
    private var isLoaded = false    //判断当前Fragment是否已经加载过一次
    private var mAdapter: ServantAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, mStatus stays empty and is still sent with every request.
        arguments?.let { mStatus = it.getString(STATE)
        }
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun setLayout(): Any {
        return R.layout.fragment_servant_settlement
    }

    override fun onRetryClickListener() {
        super.onRetryClickListener()
        mPresenter.getNewData(mStatus,false)
    }

    override fun createPresenter(): ServantSettlePresenter {
        // A tab of 我的收益, so no title bar of its own
        isUseToolBar = false
        return ServantSettlePresenter()

    }

    companion object {
        @JvmStatic
        fun newInstance(status: String) =
            ServantSettlementFragment().apply {
                arguments = Bundle().apply {
                    putString(STATE, status)
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter?.getNewData(mStatus,false)
        initView()
    }

    private fun initView(){
        // Flag 0 makes every row's reward label read "预计奖励：".
        mAdapter = ServantAdapter(0)
        // The next page comes back through setMoreDatas, loadMoreEnd or loadMoreError.
        mAdapter!!.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                mPresenter.getMoreData(mStatus)
            }
        },recycler_view)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = mAdapter
        RefreshHelper.initRefresh(_mActivity,refresh_layout,object :RefreshHelper.OnRefinish{
            override fun onRefresh() {
                mPresenter?.getNewData(mStatus,true)
            }
        })
    }

    override fun setNewDatas(datas: List<ServantBean>?) {
        isLoaded = true
        multi_status_view.showContent()
        refresh_layout.refreshComplete()
        mAdapter!!.setNewData(datas)
        // Turns off load-more when the first page does not fill the list, so a short list does not
        // ask for a next page.
        mAdapter!!.disableLoadMoreIfNotFullPage(recycler_view)
    }

    override fun setMoreDatas(datas: List<ServantBean>) {
        mAdapter!!.loadMoreComplete()
        mAdapter!!.addData(datas)
    }

    override fun onLoading() {
        multi_status_view.showLoading()
    }

    override fun showEmpty() {
        isLoaded = true
        multi_status_view.showEmpty("\ue642","你还没有相关订单")
    }

    override fun showError() {
        // The retry listener is set again on each error and reloads the first page the same way
        // the first load does.
        multi_status_view.setOnRetryClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mPresenter.getNewData(mStatus,false)
            }
        })
        multi_status_view.showError()
    }

    override fun loadMoreEnd() {
        mAdapter!!.loadMoreComplete()
        mAdapter!!.loadMoreEnd()
    }

    override fun loadMoreError() {
        mAdapter!!.loadMoreComplete()
        mAdapter!!.loadMoreFail()
    }
}
