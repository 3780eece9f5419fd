/*
 * A fragment showing a horizontal list of recommended goods, fed by one of two requests chosen by
 * the type argument. On lazy init it registers as the presenter's callback and shares
 * GoodsViewModel with its grandparent fragment. Each goodsBean emission copies categorySid and sid
 * into fields and reloads. The presenter answers through everyWatch or doYouLike, which refill
 * dateList in place and refresh the adapter built on that list.
 */
package shop.much.yanwei.architecture.shop

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.adapter.GoodsItemAdapter
import shop.much.yanwei.architecture.shop.bean.DetailBottomTabBean
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean
import shop.much.yanwei.architecture.shop.bean.viewmodel.GoodsViewModel
import shop.much.yanwei.architecture.shop.presenter.GoodsRecommendPersenter
import shop.much.yanwei.base.BaseFragment
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.widget.divider.SpacesItemDecoration

private const val KEY_TYPE = "key_type"

class GoodsItemFragment : BaseMainFragment(), GoodsRecommendPersenter.RecommendDataCallBack {

    var adapter: GoodsItemAdapter? = null
    var type: Int = 0
    var sid: String? = ""
    var category: String? = ""
    /**
     * The adapter holds this same list object, so it is cleared and refilled, never reassigned.
     */
    var dateList = ArrayList<DetailBottomTabBean>()
    var presenter = GoodsRecommendPersenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When the key is absent getInt returns 0, which selects the getAllSee feed.
            type = it.getInt(KEY_TYPE)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): GoodsItemFragment {
            val fragment = GoodsItemFragment()
            var args = Bundle()
            args.putInt(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_all_care
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        // The callback is registered before the observer below can start a load, so the first
        // answer is not dropped.
        presenter.setOnRecommendPersenter(this)

        val orientation = LinearLayoutManager(_mActivity)
        orientation.orientation = LinearLayoutManager.HORIZONTAL
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = orientation
        // The adapter gets the great-grandparent fragment, or null when any fragment in that chain
        // is missing.
        adapter = GoodsItemAdapter(dateList, parentFragment?.parentFragment?.parentFragment as BaseFragment?)

        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpacesItemDecoration(8, 8))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Scoping to the grandparent gives this fragment the same GoodsViewModel instance as that
        // ancestor. The !! assumes the fragment sits at least two levels deep.
        val model = ViewModelProviders.of(parentFragment!!.parentFragment!!)
                .get(Entity@ GoodsViewModel::class.java)
                .apply {
                    goodsBean.observe(this@GoodsItemFragment, Observer<GoodsDetailBean.DataBean?> {
                        it?.let {
                            this@GoodsItemFragment.category = it.categorySid
                            this@GoodsItemFragment.sid = it.sid
                        }
                        // This runs even on a null emission, so the request then uses the previous
                        // sid and category, or the initial empty strings.
                        loadData()
                    })
                }
    }

    override fun initView() {

    }

    private fun loadData() {
        // A type other than 0 or 1 sends no request, and the list stays empty.
        when (type) {
            0 -> {
                presenter.getAllSee(category, sid)
            }
            1 -> {
                presenter.getDoULike(category, sid)
            }

        }
    }

    /**
     * adapter is set in onLazyInitView before the observer can trigger a load, which is why the !!
     * here and in doYouLike expects it to be present.
     */
    override fun everyWatch(everyList: List<DetailBottomTabBean>) {
        dateList.clear()
        dateList.addAll(everyList)
        adapter!!.notifyDataSetChanged()
    }

    override fun doYouLike(doYouLikeList: List<DetailBottomTabBean>) {
        dateList.clear()
        dateList.addAll(doYouLikeList)
        adapter!!.notifyDataSetChanged()
    }

}
