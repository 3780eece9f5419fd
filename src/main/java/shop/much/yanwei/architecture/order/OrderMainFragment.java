/*
 * Builds an order screen with six status tabs, each an OrderListFragment, shown in a ViewPager
 * under a MagicIndicator tab strip. initView creates the fragments, then the pager adapter, then
 * the indicator bound to that pager, and finally starts the badge requests. The coin-tips request
 * runs first, and every outcome, including errors, then requests the pending-comment count. Both
 * results are kept in fields (coinTips, waitCommentNumber) that the indicator adapter reads for
 * the badge on tab index 4, and each update calls notifyDataSetChanged to rebuild the title views.
 */
package shop.much.yanwei.architecture.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.mine.bean.WaitCommentNumberBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.widget.RedPointView;

public class OrderMainFragment extends BaseMainFragment {
    /**
     * Argument key for the tab index to open first.
     */
    public static final String KEY_CURRENT = "key_current";

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.red_gray)
    int colorRed;

    /**
     * Tab order must line up with the fragments added in initFragment; getCount uses this array's
     * length, and index 4 is the tab that carries the badge.
     */
    String[] titles = new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "已完成"};

    /**
     * Starting tab index; stays 0 (the first tab) when no arguments were set.
     */
    private int mCurrent;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The index goes into the arguments Bundle rather than a field, so it is read back in
     * onCreate, including when the framework recreates the fragment.
     */
    public static OrderMainFragment newInstance(int current) {
        OrderMainFragment orderMainFragment = new OrderMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CURRENT, current);
        orderMainFragment.setArguments(bundle);
        return orderMainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrent = getArguments().getInt(KEY_CURRENT);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_main;
    }

    @Override
    public void initView() {
        // The first listener pops this screen; the second pushes the order search screen.
        setTitle("我的订单", "\ue6a4", v -> pop(), v -> start(OrderSearchFragment.newInstance()));

        // Order matters: the pager needs the fragment list, and the indicator binds to the pager,
        // which must already have its adapter.
        initFragment();
        initViewPager();
        initIndicator();

        initWaitComment();
    }

    /**
     * Positions map to titles by index, but the status codes passed do not: position 4 gets code
     * 10 and position 5 gets code 4. Positions 0 and 4 also receive the current tip text.
     */
    private void initFragment() {
        fragments.add(OrderListFragment.newInstance(0, coinTips));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
        fragments.add(OrderListFragment.newInstance(3));
        fragments.add(OrderListFragment.newInstance(10, coinTips));
        fragments.add(OrderListFragment.newInstance(4));
    }

    private void initViewPager() {
        viewPager.setAdapter(new ViewPagerAdapter(fragments, getChildFragmentManager()));
        // A limit equal to the page count (6) keeps every list page alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Kept as a field so the network callbacks can refresh the badges. It is assigned in
     * initIndicator, which runs before initWaitComment starts any request.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
         commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The badge wrapper holds the colour-changing title as its inner view, so a badge
                // can sit on any tab.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(colorBlack);
                title.setSelectedColor(colorRed);
                title.setText(titles[index]);
                title.setOnClickListener(view -> viewPager.setCurrentItem(index));
                titleView.setInnerPagerTitleView(title);
                // The "to comment" tab shows either the coin tip badge or the pending count
                if (index == 4) {
                    // The tip text takes priority. Once coinTips is non-empty, tab 4 shows the
                    // text badge and never the count, even after the count arrives.
                    if(!TextUtils.isEmpty(coinTips)){
                        TextView textView = (TextView) LayoutInflater.from(_mActivity).inflate(R.layout.layout_bage_view, null);
                        textView.setText("评价得惠点");
                        titleView.setBadgeView(textView);
                        titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, DpUtil.dp2px(context, -24)));
                        titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, DpUtil.dp2px(context, -14)));
                    }else{
                        RedPointView countPointView = (RedPointView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                        // waitCommentNumber is 0 until getWaitCommentNumber stores a positive
                        // value.
                        countPointView.show(waitCommentNumber);
                        titleView.setBadgeView(countPointView);
                        titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DpUtil.dp2px(context, -10)));
                        // Unlike the other offsets, this Y offset is used as a raw pixel value
                        // without dp2px.
                        titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -18));
                    }
                }
                // Keeps the badge visible when its tab is selected.
                titleView.setAutoCancelBadge(false);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline width follows the title text width, not the full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(colorRed);
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // The indicator, the navigator and the pager are all moved to the starting tab. For
        // example, newInstance(4) opens on the fifth tab with its underline already in place.
        indicator.onPageSelected(mCurrent);
        commonNavigator.onPageSelected(mCurrent);
        viewPager.setCurrentItem(mCurrent);
    }

    @Override
    public void startBrotherFragment(BaseMainFragment fragment) {
        start(fragment);
    }

    /**
     * Null until the tips request returns non-empty text; a non-empty value switches the tab 4
     * badge to the text form.
     */
    String coinTips;
    private void initWaitComment(){
        HttpUtil.getInstance().getTaipingInterface().getCoinTips(AppConfig.getInstance().getChannel())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CoinTipsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed tips request still falls through to the count request, so the
                        // count badge can appear.
                        getWaitCommentNumber();
                    }

                    @Override
                    public void onNext(CoinTipsBean coinTipsBean) {
                        // Every branch, whether a non-200 code, null data, empty text or success,
                        // ends by requesting the pending-comment count.
                        if(coinTipsBean.getCode() == 200){
                            if(coinTipsBean.getData() != null){
                                if(!TextUtils.isEmpty(coinTipsBean.getData().getTipsContent())){
                                    coinTips = coinTipsBean.getData().getTipsContent();
                                    commonNavigatorAdapter.notifyDataSetChanged();
                                    if(fragments != null){
                                        // The cast holds because initFragment adds only
                                        // OrderListFragment instances; every page, not only tabs 0
                                        // and 4, receives the tip.
                                        for (Fragment f : fragments){
                                            ((OrderListFragment)f).setTips(coinTips);
                                        }
                                    }
                                    getWaitCommentNumber();
                                }else{
                                    getWaitCommentNumber();
                                }
                            }else{
                                getWaitCommentNumber();
                            }

                        }else{
                            getWaitCommentNumber();
                        }
                    }
                });
    }

    /**
     * Written only by getWaitCommentNumber and read when the tab 4 title view is built.
     */
    int waitCommentNumber = 0;
    private void getWaitCommentNumber(){
            HttpUtil.getInstance().getMallInterface().getWaitCommentNumber()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<WaitCommentNumberBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WaitCommentNumberBean waitCommentNumberBean) {
                            if(waitCommentNumberBean.getCode() == 200){
                                // A zero or negative count, a non-200 code, or an error leaves the
                                // previous value (initially 0) in place, with no refresh.
                                if(waitCommentNumberBean.getData() > 0){
                                    waitCommentNumber = waitCommentNumberBean.getData();
                                    // Rebuilds the title views so the count shows, but only while
                                    // coinTips is empty; otherwise tab 4 keeps the text badge.
                                    commonNavigatorAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
    }
}
