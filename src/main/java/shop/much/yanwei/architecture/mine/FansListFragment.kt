/*
 * Fragment that shows a paged list of fans for a tag passed in its arguments. onCreate reads the
 * tag, and initView sends the first request. A non-empty first page creates the adapter and wires
 * its load-more hook to loadMore, which then appends later pages to that same adapter. pageIndex
 * is shared by both requests and advances only when a page is non-empty. A failed first request, a
 * non-200 code or an empty first page hides the list and shows the empty view instead.
 */
package shop.much.yanwei.architecture.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import kotlinx.android.synthetic.main.fragment_fans_list.*

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.mine.adapter.MyFansAdapter
import shop.much.yanwei.architecture.mine.bean.FansListBean
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.constant.AppConfig
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.RxUtils

/**
 * Argument key under which newInstance stores the tag and onCreate reads it back.
 */
private const val KEY_TAG = "FANS_TAG"

class FansListFragment : BaseMainFragment() {


    /**
     * Default tag, used when the fragment has no arguments.
     */
    private var keyTag: String = "HAS_FANS"
    var pageIndex = 1
    private val padeSize = 10

    companion object {
        @JvmStatic
        fun newInstance(fansTag: String): FansListFragment {
            val fragment = FansListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TAG, fansTag)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The adapter is created only by a non-empty first page. loadMore reaches it with !!, so
     * loadMore must run only after that page has arrived.
     */
    var fansAdapter: MyFansAdapter? = null

    override fun initView() {
        requetData(keyTag)
    }

    private fun requetData(tag: String?) {
        HttpUtil.getInstance().apiService
            .getFansList(tag, pageIndex, padeSize, AppConfig.getInstance().userSid)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : Subscriber<FansListBean>() {
                // The empty view is shown only while isSupportVisible is true; otherwise the
                // failure leaves the screen as it is.
                override fun onError(e: Throwable) {
                    if (this@FansListFragment.isSupportVisible) {
                        rv_fans_list.visibility = View.GONE
                        ll_no_field.visibility = View.VISIBLE
                    }
                }

                override fun onNext(fansListBean: FansListBean) {
                    // Views are touched only while the fragment still has a view, so a response
                    // that arrives after the view is gone changes nothing.
                    if (this@FansListFragment.view != null) {
                        if (fansListBean.code == 200) {
                            if (fansListBean.data != null && fansListBean.data.size > 0) {
                                // Example: the first request uses page 1, and a non-empty result
                                // moves pageIndex to 2, so the first loadMore asks for page 2.
                                pageIndex++
                                fansAdapter = MyFansAdapter(_mActivity, fansListBean.data)
                                rv_fans_list.layoutManager = LinearLayoutManager(_mActivity)
                                rv_fans_list.adapter = fansAdapter
                                rv_fans_list.visibility = View.VISIBLE
                                ll_no_field.visibility = View.GONE
                                // The adapter's request hook drives paging by calling loadMore
                                // with the same tag.
                                fansAdapter!!.setRequestDataListener {
                                    loadMore(tag)
                                }
                            } else {
                                rv_fans_list.visibility = View.GONE
                                ll_no_field.visibility = View.VISIBLE
                            }
                        } else {
                            rv_fans_list.visibility = View.GONE
                            ll_no_field.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onCompleted() {

                }
            })

    }

    fun loadMore(tag: String?) {
        HttpUtil.getInstance().apiService
            .getFansList(tag, pageIndex, padeSize, AppConfig.getInstance().userSid)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : Subscriber<FansListBean>() {
                override fun onNext(fansListBean: FansListBean) {
                    // This checks visibility rather than the view, so a page that arrives while
                    // the fragment is hidden is dropped and pageIndex does not advance.
                    if (this@FansListFragment.isSupportVisible) {
                        if (fansListBean.code == 200) {
                            if (fansListBean.data != null && fansListBean.data.size > 0) {
                                pageIndex++
                                fansAdapter!!.addItems(fansListBean.data)
                            } else {
                                // An empty page and a non-200 code both end paging through
                                // noMoreDataIfNotFull.
                                fansAdapter!!.noMoreDataIfNotFull()
                            }
                        } else {
                            fansAdapter!!.noMoreDataIfNotFull()
                        }
                    }
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                }
            })

    }

    override fun getLayout(): Int {
        return R.layout.fragment_fans_list
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        val bundle = arguments
        // Without arguments, for example when the fragment is built without newInstance, keyTag
        // keeps its default.
        bundle?.let {
            keyTag = it.getString(KEY_TAG)
        }
    }

}
