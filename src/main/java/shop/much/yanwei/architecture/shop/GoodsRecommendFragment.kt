/*
 * Shows a two-column grid of recommended goods loaded from the recommend-list endpoint, paging by
 * sending the ids already shown instead of a page number. onActivityCreated builds the adapter,
 * attaches the load-more listener and then calls requestFirst. The adapter's convert method fills
 * each cell with its title, prices, label and click navigation. requestFirst replaces the adapter
 * data and shows the tv_recommend header only when goods arrive. Each load-more trigger calls
 * requestMore, which sends filterSid's comma list as alreadySpuIds and appends the new goods.
 * pageSize sets both how many goods are asked for and the test for when loading ends.
 */
package shop.much.yanwei.architecture.shop

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.mall.adapter.CommAdapter
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean
import shop.much.yanwei.architecture.mine.bean.LimitRebateBean
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.constant.AppConfig
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.price.CoinPriceHelper
import shop.much.yanwei.price.GroupLimitLabelHelper
import shop.much.yanwei.util.image.GlideHelper
import shop.much.yanwei.widget.TextOverseasView

class GoodsRecommendFragment : BaseMainFragment() {

        companion object {
                @JvmStatic
                fun newInstance(): GoodsRecommendFragment {
                        return GoodsRecommendFragment()
                }

        }

        /**
         * Created in onActivityCreated, so it is null before then; filterSid reads its data to
         * build the exclusion list, and both request callbacks reach it through it.
         */
        private var adapter: CommAdapter? = null

        /**
         * Goods asked for per request, and also the end-of-list test: a first page with fewer
         * items, or a later page without exactly this many, ends load-more (e.g. 13 of 20 returned
         * stops further requests).
         */
        private var pageSize = 20

        override fun initView() {

        }

        override fun getLayout(): Int = R.layout.fragment_goods_recommend

        override fun onActivityCreated(savedInstanceState: Bundle?) {
                super.onActivityCreated(savedInstanceState)

                // Keeps the grid from dispatching nested scroll events to a scrolling parent.
                view!!.findViewById<RecyclerView>(R.id.recycle).isNestedScrollingEnabled = false

                adapter = object : CommAdapter(R.layout.item_goods_2_coin) {

                        override fun convert(helper: BaseViewHolder, item: StoreyGoodsBean) {
                                super.convert(helper, item)

                                // Title falls back to spuName when title is null or empty; if both
                                // are empty, showText is not called for this item.
                                val view: TextOverseasView = helper.getView(R.id.goods_title)
                                if (!TextUtils.isEmpty(item.title)) {
                                        view.showText(item.title, item.isOverseas)
                                } else if (!TextUtils.isEmpty(item.spuName)) {
                                        view.showText(item.spuName, item.isOverseas)
                                }

                                // Hands every price field to CoinPriceHelper, which fills the
                                // economize, earn, discount and price views; the item's
                                // sellingPrice goes in as the regular price and employeePrice as
                                // the selling price.
                                CoinPriceHelper.Buider.newInstance()
                                        .withShowType(3)
                                        .withRegularPrice(item.sellingPrice)
                                        .withSellingPrice(item.employeePrice)
                                        .withDiscount(item.employeeDiscount)
                                        .withEmployeeEconomizePrice(item.employeeEconomizePrice)
                                        .withEmployeeEarnPrice(item.employeeEarnPrice)
                                        .withGroupType(item.groupType)
                                        .withGroupStyle(item.groupStyle)
                                        .withGroupPeopleNumber(item.groupPeopleNumber)
                                        .withGroupPrice(item.groupPrice)
                                        .withGroupDiscount(item.groupDiscount)
                                        .withGroupHeaderPrice(item.groupHeaderPrice)
                                        .withGroupHeadDiscount(item.groupHeadDiscount)
                                        .withLimitBuyingState(item.limitBuyingState)
                                        .withLimitBuyingPrice(item.limitBuyingPrice)
                                        .withLimitBuyingDiscount(item.limitBuyingDiscount)
                                        .withLimitBuyInfo(item.limitBuyInfo)
                                        .withEconomizeView(helper.getView(R.id.econ_price_tv))
                                        .withEarnPriceView(helper.getView(R.id.earn_price_tv))
                                        .withDiscountView(helper.getView(R.id.goods_discount))
                                        .withSellingPriceView(helper.getView(R.id.goods_price))
                                        .build().init()

                                // Draws the group/limit-buy marker from the item's group and
                                // limit-buy fields, into group_limit_marker.
                                GroupLimitLabelHelper.Buider.newInstance()
                                        .withGroupPeopleNumber(item.groupPeopleNumber)
                                        .withGroupType(item.groupType)
                                        .withLimitBuyingState(item.limitBuyingState)
                                        .withLimitBuyInfo(item.limitBuyInfo)
                                        .isLimitConponent(false)
                                        .withLabelView(helper.getView(R.id.group_limit_marker))
                                        .build().init()

                                // `&&` binds tighter than `||`, so the savings and earnings views
                                // are hidden when groupType is 5 or the limit-buy state is
                                // "Advance" or "Process"; any one of these is enough.
                                if (item.groupType != null && item.groupType == 5
                                        || "Advance" == item.limitBuyingState
                                        || "Process" == item.limitBuyingState) {
                                        helper.getView<View>(R.id.econ_price_tv).visibility = View.GONE
                                        helper.getView<View>(R.id.earn_price_tv).visibility = View.GONE
                                }

                                helper.itemView.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                                try {
                                                        // TextUtils.isEmpty is true for null as well as "",
                                                        // so the item's sid is used whenever spuSid is
                                                        // missing.
                                                        val sid = if (TextUtils.isEmpty(item.spuSid)) item.sid else item.spuSid
                                                        val parentFragment = parentFragment
                                                        // When this fragment sits inside a BaseMainFragment
                                                        // parent, the parent starts the next page; otherwise
                                                        // this fragment does.
                                                        if (parentFragment != null && parentFragment is BaseMainFragment) {
                                                                // Goods with groupType 5 open CollageDetailFragment;
                                                                // all others open GoodsDetailMainFragment, both
                                                                // keyed by the sid chosen above.
                                                                if (item.groupType != null && item.groupType == 5) {
                                                                        parentFragment.startBrotherFragment(CollageDetailFragment.newInstance(sid))
                                                                } else {
                                                                        parentFragment.startBrotherFragment(GoodsDetailMainFragment.newInstance(sid))
                                                                }
                                                        } else {
                                                                if (item.groupType != null && item.groupType == 5) {
                                                                        startBrotherFragment(CollageDetailFragment.newInstance(sid))
                                                                } else {
                                                                        startBrotherFragment(GoodsDetailMainFragment.newInstance(sid))
                                                                }
                                                        }
                                                } catch (e: Exception) {
                                                        // Any exception while opening the detail page is
                                                        // only printed, so the click does nothing.
                                                        e.printStackTrace()
                                                }
                                        }

                                })

                                val imageView = helper.getView<ImageView>(R.id.goods_pic)
                                GlideHelper.load558p(mContext, item.mainImagePath, imageView)
                        }

                }

                // Each load-more trigger at the bottom of the recycler goes through
                // RequestLoadMoreListener to requestMore.
                adapter?.setOnLoadMoreListener(RequestLoadMoreListener(), view!!.findViewById(R.id.recycle))

                view!!.findViewById<RecyclerView>(R.id.recycle).layoutManager = GridLayoutManager(_mActivity, 2)
                view!!.findViewById<RecyclerView>(R.id.recycle).adapter = adapter

                // Runs only after the adapter is set on the RecyclerView, so the first page goes
                // into an attached adapter.
                requestFirst()
        }

        private fun requestFirst() {
                val params = HashMap<String, String>(4)
                val channelSid = AppConfig.getInstance().channel

                params["channelSid"] = channelSid
                // Nothing is loaded yet, so there are no ids to exclude on the first request.
                params["alreadySpuIds"] = ""
                params["releaseChannel"] = "1"
                params["pageSize"] = "$pageSize"

                HttpUtil.getInstance().apiService.getRecommendList(HttpUtil.createBody(params))
                        .compose(RxUtils.rxSchedulerBaseFragment(this))
                        .subscribe(object : Subscriber<ResponseBean<LimitRebateBean>>() {

                                override fun onNext(t: ResponseBean<LimitRebateBean>?) {
                                        // Throws if the response is null; a page counts as a
                                        // success only when code is 200 and spus has at least one
                                        // item.
                                        if (t!!.code == 200 && t.data.spus != null && t.data.spus.size > 0) {
                                                adapter?.setNewData(t.data.spus)
                                                view!!.findViewById<TextView>(R.id.tv_recommend).visibility = View.VISIBLE

                                                // A short first page (e.g. 8 of 20) means nothing
                                                // more is expected, so load-more is ended at once.
                                                if (t.data.spus.size < pageSize) {
                                                        adapter?.loadMoreEnd()
                                                }
                                        } else {
                                                // No goods or a non-200 code hides the recommend
                                                // header, leaving an empty grid with no title.
                                                view!!.findViewById<TextView>(R.id.tv_recommend)?.visibility = View.GONE
                                        }
                                }

                                override fun onError(e: Throwable?) {
                                        e?.printStackTrace()

                                        // A failed request hides the header the same way an empty
                                        // response does.
                                        view!!.findViewById<TextView>(R.id.tv_recommend)?.visibility = View.GONE
                                }

                                override fun onCompleted() {

                                }

                        })

        }

        private inner class RequestLoadMoreListener : BaseQuickAdapter.RequestLoadMoreListener {

                /**
                 * Called by the adapter when the user scrolls to the bottom of the list.
                 */
                override fun onLoadMoreRequested() {

                        requestMore()

                }

        }

        private fun requestMore() {
                val params = HashMap<String, String>(4)
                val channelSid = AppConfig.getInstance().channel

                params["channelSid"] = channelSid
                // Sends every spu sid already in the adapter, so the server returns only goods not
                // yet shown.
                params["alreadySpuIds"] = filterSid()
                params["releaseChannel"] = "1"
                params["pageSize"] = "$pageSize"

                HttpUtil.getInstance().apiService.getRecommendList(HttpUtil.createBody(params))
                        .compose(RxUtils.rxSchedulerBaseFragment(this))
                        .subscribe(object : Subscriber<ResponseBean<LimitRebateBean>>() {

                                override fun onNext(t: ResponseBean<LimitRebateBean>?) {
                                        // New goods are appended to the adapter data, which is
                                        // also what the next filterSid call reads.
                                        if (t!!.code == 200) {
                                                adapter!!.addData(t.data.spus)
                                                // Only a full page (size equal to pageSize) keeps
                                                // load-more open; a shorter or null list ends it.
                                                if (t.data.spus != null && t.data.spus.size == pageSize) {
                                                        adapter?.loadMoreComplete()
                                                } else {
                                                        adapter?.loadMoreEnd()
                                                }
                                        } else {
                                                // A non-200 code ends paging for good; there is no
                                                // retry.
                                                adapter?.loadMoreEnd()
                                        }
                                }

                                override fun onError(e: Throwable?) {
                                        e?.printStackTrace()

                                        // A network or parse error also ends load-more rather than
                                        // letting the user try again.
                                        adapter?.loadMoreEnd()
                                }

                                override fun onCompleted() {

                                }

                        })

        }

        /**
         * Comma-separated spu sids of the goods already loaded, so the next page excludes them.
         */
        private fun filterSid(): String {
                // Appends each item's spuSid followed by a comma, e.g. "A,B,".
                val sb: StringBuilder = StringBuilder()
                adapter?.data?.let {
                        for (spus in it) {
                                sb.append("" + spus.spuSid + ",")
                        }
                }

                var sids = ""
                // Drops the trailing comma ("A,B," becomes "A,B"); with no loaded items the
                // builder is empty and an empty string is returned.
                if (sb.length > 0) {
                        sids = sb.toString().substring(0, sb.length - 1)
                }

                return sids
        }

}
