/*
 * Builds the member-center screen in two stages: onActivityCreated sizes the ad banner and wires
 * pull-to-refresh, the avatar and the servant entry, then a task posted 200 ms after lazy init
 * starts the presenter requests and mounts the web page, fans view and goods child fragments.
 * Presenter callbacks write savings, coin totals and the ad image into views, but only while the
 * fragment is visible. The loadSuccess flag lets onSupportVisible refresh everything only once the
 * child fragments exist. Pulling to refresh turns nested scrolling off, and onScrollTop turns it
 * back on and ends the refresh animation.
 */
package shop.much.yanwei.architecture.mine

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v4.widget.NestedScrollView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import de.hdodenhof.circleimageview.CircleImageView
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.architecture.mine.bean.MyFansTaskBean
import shop.much.yanwei.architecture.mine.presenter.VipCenterPresenter
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.base.WebFragment
import shop.much.yanwei.constant.AppConfig
import shop.much.yanwei.constant.C
import shop.much.yanwei.helper.RefreshHelper
import shop.much.yanwei.util.image.GlideHelper

class MemberCenterFragment : BaseMainFragment(), VipCenterPresenter.IVipView, FansViewFragment.OnFansDetailInfo, CoinPresenter.OnCoinFromListener {

    private var mPresenter: VipCenterPresenter? = null
    private var mCoinPresenter: CoinPresenter? = null
    private var fansViewFragment: FansViewFragment? = null
    private var memberGoodsFragment: MemberGoodsFragment? = null
    private var webFragment: WebFragment? = null

    private var loadSuccess = false //页面初始化是否成功（因为加载过程是在handle中处理，防止在view还未初始化成功时，调用方法）

    override fun getLayout(): Int {
        return R.layout.fragment_member_center
    }

    companion object {
        @JvmStatic
        fun newInstance(): MemberCenterFragment {
            return MemberCenterFragment()
        }
    }

    private var mBalance = "0"
    override fun initView() {
        // Both presenters report back to this fragment, and the delayed task in onLazyInitView
        // dereferences them with !!, so they must be created before that task runs.
        mPresenter = VipCenterPresenter(this)
        mCoinPresenter = CoinPresenter(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle("会员中心")

        var view = getView()!!.findViewById<NestedScrollView>(R.id.scroll_view)
        // Nested scrolling starts off here and refresh() turns it off again; only onScrollTop
        // turns it on.
        view.setNestedScrollingEnabled(false)

        val paramsAd = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The banner spans the screen width minus 30dp and keeps a 0.29 height ratio. For example,
        // a 1080px screen at density 3 gives width 1080 - 90 = 990 and height (990 * 0.29).toInt()
        // = 287.
        val width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30f)
        paramsAd.width = width
        paramsAd.height = (width * 0.29).toInt()
        var ivAd: ImageView = getView()!!.findViewById(R.id.iv_ad)
        ivAd.setLayoutParams(paramsAd)

        // A pull gesture runs refresh(), which reloads presenter data and every child fragment.
        RefreshHelper.initRefresh(_mActivity, getView()!!.findViewById<PtrClassicFrameLayout>(R.id.refreshable_view), object : RefreshHelper.OnRefinish {
            override fun onRefresh() {
                refresh()
            }
        })
        // The avatar is loaded only once here, and refresh() does not reload it.
        GlideHelper.loadPicWithAvator(_mActivity.applicationContext, AppConfig.getInstance().userAvatar, getView()!!.findViewById<CircleImageView>(R.id.iv_user))

        getView()!!.findViewById<LinearLayout>(R.id.mine_servant_layout).setOnClickListener {
            start(MyServantFragment.newInstance())
        }
    }

    //点击粉丝量
    override fun callFans(fansBean: MyFansTaskBean?) {
        // A null bean is ignored, and the count is dropped while the fragment is hidden until the
        // next refresh delivers it again.
        if (fansBean != null) {
            if (isSupportVisible) {
                //已邀请 *粉丝
                getView()!!.findViewById<TextView>(R.id.tv_invite).text = "已邀请 ${fansBean.fansCount} 粉丝"
            }
        }
    }


    private var hanlder = Handler()
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Inside the task, requests go out first, then the three children are created. The fans
        // listener is registered before mounting, and loadSuccess is set before loadRootFragment,
        // so a later onSupportVisible can refresh the children.
        hanlder.postDelayed(object : Runnable {
            override fun run() {
                //初始化
                mPresenter!!.getCoinSave()
                mPresenter!!.getImageUrl()
                mCoinPresenter!!.getCoinFrom()
                fansViewFragment = FansViewFragment.newInstance("")
                memberGoodsFragment = MemberGoodsFragment.newInstance(2)
                webFragment = WebFragment.newInstance(C.MEMBER_CENTER)

                fansViewFragment!!.setOnFansDetailImp(this@MemberCenterFragment)
                loadSuccess = true
                //底部静态页面
                loadRootFragment(R.id.fl_web_page, webFragment!!)
                //粉丝和赚钱界面
                loadRootFragment(R.id.fl_fans_view, fansViewFragment!!)
                //推荐的商品
                loadRootFragment(R.id.fl_goods, memberGoodsFragment!!)
            }
        }, 200)

    }

    override fun setGoldCoinData(coinData: CoinStatusBean) {

    }

    /**
     * Only the savings and ad image are re-requested. getCoinFrom is not called, so the 惠点 total
     * keeps its first value while each child reloads itself.
     */
    private fun refresh() {

        var view = getView()!!.findViewById<NestedScrollView>(R.id.scroll_view)
        view.setNestedScrollingEnabled(false)

        mPresenter!!.getCoinSave()
        mPresenter!!.getImageUrl()
        //粉丝和赚钱界面
        fansViewFragment!!.refresh()
        //推荐的商品
        memberGoodsFragment!!.refresh()
        //底部静态页面
        webFragment!!.refresh()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Once loaded, the screen refreshes every time it becomes visible again, for example when
        // the user returns from a page started here.
        if (loadSuccess) {
            refresh()
        }
    }

    /**
     * Re-enables nested scrolling and finishes the pull-to-refresh animation, but does nothing
     * while the fragment is not visible.
     */
    fun onScrollTop() {
        if (getView()!!.findViewById<View>(R.id.scroll_view) != null && isSupportVisible) {
            var view = getView()!!.findViewById<NestedScrollView>(R.id.scroll_view)
            view.setNestedScrollingEnabled(true)
            getView()!!.findViewById<PtrClassicFrameLayout>(R.id.refreshable_view).refreshComplete()
        }
    }

    override fun onCoinSave(saveCoin: String?) {
        if (isSupportVisible) {
            // Null or empty savings show "0.00 元". Otherwise the value is shown as sent, for
            // example "12.5" shows as "12.5 元".
            if (saveCoin.isNullOrEmpty()) {
                getView()!!.findViewById<TextView>(R.id.tv_rebate).text = "0.00 元"
            } else {
                getView()!!.findViewById<TextView>(R.id.tv_rebate).text = saveCoin + " 元"
            }
        }
    }

    override fun onCoinAllFrom(coinTotal: String?) {
        if (isSupportVisible) {
            // The total is shown with the 惠点 unit and no formatting, for example "300" shows as
            // "300 惠点".
            getView()!!.findViewById<TextView>(R.id.tv_rebate_in).text = coinTotal + " 惠点"
        }
    }

    override fun onCoinFromFailed() {
        if (isSupportVisible) {
            // A failed request shows zero in the same format as a success.
            getView()!!.findViewById<TextView>(R.id.tv_rebate_in).text = "${"0.00"} 惠点"
        }
    }

    override fun getStrategy(imageUrl: String?) {
        if (isSupportVisible) {
            // Each call reloads the banner and sets its click listener again. Tapping the banner
            // opens the strategy page in a WebViewFragment.
            GlideHelper.load1080p(_mActivity.applicationContext, imageUrl, getView()!!.findViewById<ImageView>(R.id.iv_ad))
            getView()!!.findViewById<ImageView>(R.id.iv_ad).setOnClickListener {
                start(WebViewFragment.newInstance(C.MEMBER_STRATEGY, ""))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending initialization task so it cannot run and mount fragments after the
        // fragment is destroyed.
        hanlder.removeCallbacksAndMessages(null)
    }
}
