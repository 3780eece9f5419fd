/*
 * Shows the user's earnings: three balance figures, a three-tab pager of settlement lists, and a
 * button that opens a rebate web page. On activity creation it builds a CoinPresenter with itself
 * as both listeners, asks it for the push-guest data and the coin data, and then fills the pager
 * and wires the tab indicator. The presenter's callbacks write the balances into the text views.
 * onCoinSucceed also stores the withdrawable balance and sets isWithdrawAble, and after that each
 * onSupportVisible reloads the coin data. The rebate button makes its own network request,
 * separate from the presenter.
 */
package shop.much.yanwei.architecture.mine

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View

import kotlinx.android.synthetic.main.fragment_my_servant.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter
import shop.much.yanwei.architecture.mine.bean.LimitRebateBean
import shop.much.yanwei.architecture.wallet.CoinDetailFragment
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.constant.AppConfig
import shop.much.yanwei.constant.C
import shop.much.yanwei.dialog.distribution.HuiDianIntroDialog
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.util.MobclickHelper
import shop.much.yanwei.util.toast.ToastUtil

/**
 * Receives the CoinPresenter result callbacks directly, so the presenter never needs a separate
 * listener object.
 */
class MyServantFragment : BaseMainFragment(), CoinPresenter.OnCoinStatusListener, CoinPresenter.OnMemberListener {
    override fun onMemberSuccess(fansCount: Int) {
        TODO("not implemented")
    }

    override fun onMemberFailed() {
        TODO("not implemented")
    }

    override fun onPushGuestSuccess(limitRebateBean: LimitRebateBean?) {
        // An identity of 1 produces isEmployee=1 in the built link, and any other value produces
        // isEmployee=0.
        val userIdentity = AppConfig.getInstance().userIdentity
        if (userIdentity == 1) {
            mSpecialPath = C.SPECIAL_URL + limitRebateBean?.code + "&isEmployee=1"
        } else {
            mSpecialPath = C.SPECIAL_URL + limitRebateBean?.code + "&isEmployee=0"
        }
    }
    override fun onPushGuestFailed() {
    }


    var coinPresenter: CoinPresenter? = null
    private val mFragments: ArrayList<Fragment> = ArrayList()
    var mSpecialPath: String? = null
    var mWithdrawAbleBalance: String? = null
    var isWithdrawAble = false//防止onSupportVisible()方法提前调用引起空指针

    override fun getLayout(): Int {
        return R.layout.fragment_my_servant
    }

    override fun initView() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle("我的收益", "\ue656", View.OnClickListener {
            val dialog = HuiDianIntroDialog()
            this@MyServantFragment.activity!!.supportFragmentManager.let {
                dialog.show(it)
            }
        })
        // Passing this twice registers the fragment as both the coin-status and the member
        // listener. The two get calls only start the requests, and their results come back through
        // the callbacks above.
        coinPresenter = CoinPresenter(this, this)
        coinPresenter!!.getPushGuestData()
        coinPresenter!!.getCoinData()
        // The order matters: the three statuses fill pages 0, 1 and 2, and those must line up with
        // the three titles in initIndicator.
        mFragments.add(ServantSettlementFragment.newInstance("CheckPending"))
        mFragments.add(ServantSettlementFragment.newInstance("Completed"))
        mFragments.add(ServantSettlementFragment.newInstance("DistributionOrderLost"))
        view_pager.adapter = ViewPagerAdapter(mFragments, childFragmentManager)
        // A limit equal to the page count (3) keeps every settlement page alive, so switching tabs
        // does not rebuild them.
        view_pager.offscreenPageLimit = mFragments.size
        // Runs after the adapter is set because ViewPagerHelper.bind ties the indicator to the
        // already-configured pager.
        initIndicator()
        invite_courtesy_btn.setOnClickListener {
            getDiscountGoods()
        }
        ly_query_detail.setOnClickListener {
            // mWithdrawAbleBalance stays null until onCoinSucceed has run once, so an early tap
            // passes null to CoinDetailFragment.
            start(CoinDetailFragment.newInstance(mWithdrawAbleBalance))
        }
    }

    override fun onCoinSucceed(coinStatusBean: CoinStatusBean?) {
        // A result that arrives while the fragment is hidden, or a null bean, is dropped entirely.
        // The stored balance and the flag then keep their earlier values.
        if (isSupportVisible() && coinStatusBean != null) {
            mWithdrawAbleBalance = coinStatusBean.withdrawAbleBalance
            isWithdrawAble = true
            // Each figure falls back to "0.00" when its field is null or empty. For example, a
            // balance of "" is shown as 0.00.
            if (!TextUtils.isEmpty(coinStatusBean.balance)) {
                tv_rebate_in.text = coinStatusBean.balance
            } else {
                tv_rebate_in.text = "0.00"
            }
            if (!TextUtils.isEmpty(coinStatusBean.preSettlementBalance)) {
                tv_rebate_out.text = coinStatusBean.preSettlementBalance
            } else {
                tv_rebate_out.text = "0.00"
            }
            if (!TextUtils.isEmpty(coinStatusBean.totalIncome)) {
                tv_rebate.text = coinStatusBean.totalIncome
            } else {
                tv_rebate.text = "0.00"
            }
        }
    }

    override fun onCoinFailed(errMsg: String?) {
        // Returns early when the view is gone, because the synthetic view properties look their
        // widgets up in the fragment's view.
        if (view == null) return
        tv_rebate_in.text = "0.00"
        tv_rebate_out.text = "0.00"
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The reload happens only after one successful load has set the flag, so the first
        // visibility callback after creation does not send a second request.
        if (isWithdrawAble)
            coinPresenter!!.getCoinData()
    }

    /**
     * desc:初始化指示器
     **/
    private fun initIndicator() {
        // Title index i labels pager page i, so these three entries must match mFragments in count
        // and order.
        var tabTitles = arrayOf("待结算", "已结算", "已失效")
        var navigator = CommonNavigator(_mActivity)
        // Adjust mode spreads the three titles evenly across the indicator's width.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                var colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = resources.getColor(R.color.black_666)
                colorTransitionPagerTitleView.selectedColor = resources.getColor(R.color.red_gray)
                colorTransitionPagerTitleView.text = tabTitles[index]
                colorTransitionPagerTitleView.textSize = 14f
                // A tap switches the pager to that page, and ViewPagerHelper then moves the
                // indicator to follow the page change.
                colorTransitionPagerTitleView.setOnClickListener {
                    view_pager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                var indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setColors(resources.getColor(R.color.red_gray))
                return indicator
            }
        }
        magic_indicator.navigator = navigator
        ViewPagerHelper.bind(magic_indicator, view_pager)
    }

    /**
     * Opens the rebate page only when the response code is 200, the data has at least one spu, and
     * its code is above 0. A response with code 0 and two spus, for example, shows the toast
     * instead.
     */
    fun getDiscountGoods() {
        HttpUtil.getInstance().apiService.getLimitRebate(AppConfig.getInstance().channel)
            .compose(RxUtils.rxSchedulerHelper()).subscribe(object : Subscriber<ResponseBean<LimitRebateBean>>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(responseBean: ResponseBean<LimitRebateBean>) {
                    // Any code other than 200 does nothing at all: no navigation and no toast.
                    if (responseBean.code == 200) {
                        var bean = responseBean.data
                        if (bean != null && bean.spus != null && bean.spus.size > 0) {
                            if (bean.code > 0) {
                                // The link is built the same way as in onPushGuestSuccess, but
                                // from this fresh response rather than from mSpecialPath.
                                var url = if (AppConfig.getInstance().userIdentity == 1) {
                                    C.SPECIAL_URL + bean.code + "&isEmployee=1"
                                } else {
                                    C.SPECIAL_URL + bean.code + "&isEmployee=0"
                                }
                                start(WebViewFragment.newInstance(url, ""))
                                // The analytics event is sent only after navigation has started,
                                // so failed or empty lookups are not counted.
                                MobclickHelper.getInstance().onDiscount3(_mActivity)
                            } else {
                                ToastUtil.showBottom("暂时没有相关内容")
                            }
                        } else {
                            ToastUtil.showBottom("暂时没有相关内容")
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * The annotation lets Java callers use MyServantFragment.newInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(): MyServantFragment {
            return MyServantFragment()
        }
    }
}
