/*
 * Shows the members of one group purchase as a list loaded from the API by the sid passed in the
 * arguments. initView reads that sid, shows the loading state and starts loadGroupPeople. The
 * pull-to-refresh and retry handlers call the same method with the stored buyingSid. Each result
 * moves the multi-status view between loading, empty, content and error. Tapping an item's
 * tracking button opens a web page with that item's shipping details.
 */
package shop.much.yanwei.architecture.shop.collage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_group_people_message.view.*
import rx.Subscriber
import rx.Subscription
import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.architecture.shop.adapter.GroupPeopleAdapter
import shop.much.yanwei.architecture.shop.bean.GroupPeopleMessageBean
import shop.much.yanwei.base.BaseFragment
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.helper.RefreshHelper
import shop.much.yanwei.http.ApiService.MallInterface
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.toast.ToastUtil

//拼团 人员信息 fragment
class GroupPeopleMessageFragment : BaseMainFragment() {
    private var mAdapter: GroupPeopleAdapter? = null
    /**
     * Assigned only from the arguments; while it is null, refresh and retry do nothing.
     */
    private var buyingSid: String? = null
    /**
     * Holds the in-flight request so that a new load or onDestroyView can cancel it.
     */
    private var mSubscription: Subscription? = null
    
    override fun getLayout(): Int = R.layout.fragment_group_people_message
    
    override fun initView() {
        setTitle("拼团详情")
        RefreshHelper.initRefresh(_mActivity, view.refresh_view, object : RefreshHelper.OnRefinish {
            override fun onRefresh() {
                if (buyingSid != null) {
                    loadGroupPeople(buyingSid!!)
                }
            }
        })
        
        //从bundle中获取sid
        if (arguments != null) {
            // A missing sid key or a null value leaves the screen without any load.
            val bstr = arguments!!.getString("sid")
            
            if (bstr != null) {
                buyingSid = bstr
                view.multi_status_view.showLoading()
                loadGroupPeople(bstr)
            }
        }
        
        view.multi_status_view.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (buyingSid != null) {
                    this@GroupPeopleMessageFragment.view.multi_status_view.showLoading()
                    loadGroupPeople(buyingSid!!)
                }
            }
        })
        
        //adapter
        mAdapter = GroupPeopleAdapter(ArrayList())
        view.recycler_people.layoutManager = LinearLayoutManager(_mActivity)
        view.recycler_people.adapter = mAdapter
        // Only the tv_order_tracking child is handled; the clicked row's bean supplies the company
        // and the transport id.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_order_tracking) {
                //物流
                val message = adapter.data[position] as GroupPeopleMessageBean
                
                val name: String = message.company
                val number: String = message.transportId
                // Starts from the raw company name, so if encoding throws, the unencoded name is
                // used in the URL.
                var encode: String = name
                try {
                    // Only the company is URL-encoded; transportId is appended as it is.
                    encode = URLEncoder.encode(encode, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                
                // E.g. company A and transport id 1 give HTML_START followed by
                // shipping/index.html?company=A&transportId=1.
                val unit = MallInterface.HTML_START + "shipping/index.html" +
                        "?company=" + encode +
                        "&transportId=" + number
                
                GroupPeopleMessageFragment@start(WebViewFragment.newInstance(unit, "物流信息"))
            }
        }
    }
    
    /**
     * Any failure shows the error state; refreshComplete runs on completion and on error.
     */
    private fun loadGroupPeople(groupSid: String) {
        // Cancels any earlier request first, so an older response cannot overwrite the view after
        // a refresh or retry.
        mSubscription?.unsubscribe()
        mSubscription = HttpUtil.getInstance().apiService.groupPeopleMessage(groupSid)
            .compose(RxUtils.rxSchedulerHelper<Any>())
            .subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {
                    view.refresh_view.refreshComplete()
                }
                
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    view.refresh_view.refreshComplete()
                    view.multi_status_view.showError()
                }
                
                override fun onNext(o: Any) {
                    // The stream is typed Any, so the response is cast to a ResponseBean holding a
                    // member list.
                    val t = o as ResponseBean<List<GroupPeopleMessageBean>>
                    // Only code 200 counts as success; any other code toasts the server message
                    // and shows the error state.
                    if (t.code == 200) {
                        val list = t.data
                        // A null or empty list shows the empty state instead of an empty list.
                        if (list == null || list.isEmpty()) {
                            view.multi_status_view.showEmpty()
                        } else {
                            initData(list)
                            view.multi_status_view.showContent()
                        }
                    } else {
                        ToastUtil.showBottom(t.message)
                        view.multi_status_view.showError()
                    }
                }
            })
    }
    
    private fun initData(peopleData: List<GroupPeopleMessageBean>) {
        // Replaces the adapter's data with this list, so each load discards the previous rows.
        mAdapter?.setNewData(peopleData)
    }
    
    override fun onDestroyView() {
        // Unsubscribing before the view is destroyed stops callbacks from reaching a view that no
        // longer exists.
        mSubscription?.unsubscribe()
        mSubscription = null
        super.onDestroyView()
    }
    
    companion object {
        /**
         * Stores the sid under the key sid that initView reads; a null sid is stored too and later
         * skips loading.
         */
        fun newInstance(buyingSid: String?): GroupPeopleMessageFragment {
            val fragment = GroupPeopleMessageFragment()
            
            val bundle = Bundle()
            bundle.putString("sid", buyingSid)
            fragment.arguments = bundle
            
            return fragment
        }
        
        @JvmStatic
        fun launch(fragment: BaseFragment, buyingSid: String?) {
            // Pushes the new fragment through the given fragment's start.
            fragment.start(GroupPeopleMessageFragment.newInstance(buyingSid))
        }
    }
}
