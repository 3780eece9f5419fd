/*
 * Shows one shop's header and a paged grid of its goods, driving a ShopPresenter and receiving its
 * results back through the ShopView callbacks. initView reads the serialized shop from the
 * arguments; only when one is present does it set up pull-to-refresh, fill the header, pass the
 * shop's sid and request the first page. The adapter, grid and sort buttons are set up either way.
 * Sort taps set the presenter's order and direction, recolor the buttons and reload.
 * isSingleColumn is read by both the span lookup and wrapDatas, so every list handed to the
 * adapter is retagged to match the current layout.
 */
package shop.much.yanwei.architecture.shop

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

import kotlinx.android.synthetic.main.activity_shop_over.*

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.adapter.ShopGoodsAdapter
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean
import shop.much.yanwei.architecture.shop.bean.ShopDetailBean
import shop.much.yanwei.architecture.shop.presenter.ShopPresenter
import shop.much.yanwei.architecture.shop.view.ShopView
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.helper.RefreshHelper
import shop.much.yanwei.util.image.GlideHelper
import shop.much.yanwei.widget.YanweiTextView

class ShopOverFragment : BaseMainFragment(), ShopView {

    /**
     * Shared by the span lookup and wrapDatas: false means two columns and item type 1, true means
     * one column and item type 0.
     */
    private var isSingleColumn = false

    var mPresenter: ShopPresenter? = null
    var mShopBean: ShopDetailBean? = null
    var mAdapter: ShopGoodsAdapter? = null
    private var mLayoutManager: GridLayoutManager? = null
    /**
     * Only the price button toggles this, so the first price tap turns it to ASC.
     */
    private var mSortFlag = "DESC" //排序的方式
    /**
     * Order must match the indexes switchColor receives: 0 composite, 1 sales, 2 newest, 3 price.
     */
    var sortBtns: MutableList<TextView>? = null

    companion object {
        @JvmStatic
        fun newInstance(shop: ShopDetailBean) = ShopOverFragment().apply {
            arguments = Bundle().apply {
                putSerializable("shop", shop)
            }
        }
    }

    override fun getLayout(): Int = R.layout.activity_shop_over

    override fun initView() {
        mPresenter = ShopPresenter(this)

        arguments?.let {
            mShopBean = it.getSerializable("shop") as ShopDetailBean?
        }

        // With no shop, no refresh setup, header or first request happens, but the list below is
        // still built.
        if (mShopBean != null) {

            RefreshHelper.initRefresh(_mActivity, refreshable_view, RefreshHelper.OnRefinish { onRefreshListener() })
            initShopHeader()
            // The sid is set before getNewData so the request is for this shop.
            mPresenter?.setShopSid(mShopBean?.sid)
            // The first load passes false, while pull-to-refresh and sort changes pass true.
            mPresenter?.getNewData(false)
        }
        mAdapter = ShopGoodsAdapter(this)
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mPresenter?.getMoreData()
        }, recycler_view)
        mLayoutManager = GridLayoutManager(_mActivity, 2)
        // This header sits at adapter position 0, which the span lookup always makes full width.
        mAdapter?.setHeaderView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_header_padding, null))
        recycler_view.layoutManager = mLayoutManager
        recycler_view.adapter = mAdapter
        sort()
    }

    private fun sort() {
        // tv_price is the view recolored for the price sort, while the click listener below is
        // attached to bt_price.
        val views = arrayOf<TextView>(bt_comprehensive, bt_gener, bt_new, tv_price as TextView)
        sortBtns = mutableListOf(*views)

        bt_comprehensive.setOnClickListener {
            mPresenter?.setQueryOrder("COMPOSITE")
            switchColor(0)
        }
        bt_gener.setOnClickListener {
            mPresenter?.setQueryOrder("SALE_NUMBER")
            switchColor(1)
        }
        bt_new.setOnClickListener {
            mPresenter?.setQueryOrder("NEWEST")
            switchColor(2)
        }
        // The direction flips before switchColor(3), so the new flag is sent: DESC becomes ASC,
        // the arrow shows ascending, and setSort("ASC") follows.
        bt_price.setOnClickListener {
            mPresenter?.setQueryOrder("PRICE")
            switchArrow()
            switchColor(3)
        }
        iv_switcher.setOnClickListener {
            switchLayout()
        }
    }

    private fun initShopHeader() {
        // True only for a non-null, non-empty path; a null path takes the plain white branch.
        if (mShopBean?.shopBackgroundImagePath?.isEmpty() == false) {
            GlideHelper.load750p(_mActivity, mShopBean?.shopBackgroundImagePath, iv_shop_header)
            shop_line.visibility = View.GONE
            line_max.visibility = View.GONE
            tv_title_back.setTextColor(Color.WHITE)
            store_name.setTextColor(Color.WHITE)
            store_num.setTextColor(Color.WHITE)
            tv_des.setTextColor(Color.WHITE)
            tv_server.setTextColor(Color.WHITE)
            tv_logistics.setTextColor(Color.WHITE)
            ImmersionBar.with(this@ShopOverFragment).reset().transparentStatusBar()
                    .titleBar(R.id.frame_title_layout)
                    .init()
        } else {
            shop_line.visibility = View.VISIBLE
            line_max.visibility = View.VISIBLE
            tv_title_back.setTextColor(Color.parseColor("#505050"))
            store_name.setTextColor(Color.BLACK)
            store_num.setTextColor(Color.parseColor("#8C8C8C"))
            tv_des.setTextColor(Color.parseColor("#8C8C8C"))
            tv_server.setTextColor(Color.parseColor("#8C8C8C"))
            tv_logistics.setTextColor(Color.parseColor("#8C8C8C"))
            ImmersionBar.with(this@ShopOverFragment)
                    .navigationBarEnable(false)
                    .statusBarColor(android.R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init()
        }
        // Logo, name and goods count are filled in both header styles.
        GlideHelper.load360p(_mActivity, mShopBean?.logoImagePath, store_img)
        store_name.text = mShopBean?.shopName
        store_num.text = "商品数量：${mShopBean?.shopSpuNum}"
        tv_title_back.setOnClickListener {
            pop()
        }
    }

    /**
     * Any value other than ASC becomes ASC.
     */
    private fun switchArrow() {
        if ("ASC" == mSortFlag) {
            mSortFlag = "DESC"
            price_arrow.setImageResource(R.drawable.icon_price_desc)
        } else {
            mSortFlag = "ASC"
            price_arrow.setImageResource(R.drawable.icon_price_asce)
        }
    }

    private fun switchColor(index: Int) {
        // sortBtns is filled by sort(), which initView calls before any button can be tapped.
        for (i in sortBtns!!.indices) {
            if (index == i) {
                sortBtns?.get(i)?.setTextColor(Color.parseColor("#E40000"))
            } else {
                sortBtns?.get(i)?.setTextColor(Color.parseColor("#505050"))
            }
        }
        // Non-price buttons reset the arrow and send DESC but leave mSortFlag alone, so after
        // price ASC then newest, the next price tap flips mSortFlag to DESC.
        when (index) {
            3 -> mPresenter?.setSort(mSortFlag)
            else -> {
                price_arrow.setImageResource(R.drawable.icon_price_default)
                mPresenter?.setSort("DESC")
            }
        }
        // Every sort tap reloads from the first page.
        mPresenter?.getNewData(true)
    }

    private fun switchLayout() {
        isSingleColumn = !isSingleColumn
        // The lookup reads the isSingleColumn field when called, so it always follows the current
        // mode.
        mLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 546 always span both columns.
                if (mAdapter != null && mAdapter?.getItemViewType(position) == 546)
                    return 2
                if (position == 0) //头部 的跨度
                    return 2
                // Two-column mode gives each item span 1 of 2; single-column mode gives span 2.
                return if (isSingleColumn) 2 else 1
            }
        }
        if (mAdapter != null) {
            // Existing items are retagged before the notify so they rebind with the new item type.
            wrapDatas(mAdapter!!.data)
            mAdapter!!.notifyDataSetChanged()
        }
        val ic = if (isSingleColumn) R.drawable.icon_check_singal else R.drawable.icon_check_double
        iv_switcher.setImageResource(ic)
    }

    private fun wrapDatas(datas: List<GoodsContentBean>) {
        for (bean in datas) {
            bean.itemType = if (isSingleColumn) 0 else 1
        }
    }

    fun onRefreshListener() {
        mPresenter?.getNewData(true)
    }

    override fun setNewDatas(datas: MutableList<GoodsContentBean>) {
        // Results that arrive while the fragment is not visible are dropped, refresh indicator
        // included.
        if (isSupportVisible) {
            refreshable_view.refreshComplete()
            wrapDatas(datas)
            mAdapter?.setNewData(datas)
            // Turns load-more off when the first page does not fill the screen.
            mAdapter?.disableLoadMoreIfNotFullPage(recycler_view)
        }
    }

    override fun setMoreDatas(datas: MutableList<GoodsContentBean>) {
        if (isSupportVisible) {
            // New items are tagged before being appended so they match the rows already shown.
            wrapDatas(datas)
            mAdapter?.addData(datas)
            mAdapter?.loadMoreComplete()
        }
    }

    override fun hideLoading() {
        showContent()
    }

    override fun showErrorView() {
        showError()
        // Stops the pull-to-refresh spinner, which would otherwise keep running after a failed
        // load.
        refreshable_view.refreshComplete()
    }

    override fun showEmptyView() {
        showEmpty()
        // Stops the pull-to-refresh spinner after an empty result as well.
        refreshable_view.refreshComplete()
    }

    override fun loadMoreEnd() {
        mAdapter?.loadMoreEnd()
    }

    override fun reLoading() {
        // Restarts the first load the same way initView does.
        mPresenter?.getNewData(false)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reapplied on every return to view because onSupportInvisible always resets the bar to
        // white.
        if (mShopBean?.shopBackgroundImagePath?.isEmpty() == false) {
            ImmersionBar.with(this@ShopOverFragment).reset().transparentStatusBar()
                    .titleBar(R.id.frame_title_layout)
                    .init()
        } else {
            ImmersionBar.with(this@ShopOverFragment).fitsSystemWindows(true)
                    .statusBarColor(android.R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaves a white status bar with dark text for whatever is shown next.
        ImmersionBar.with(this@ShopOverFragment).fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init()
    }
}
