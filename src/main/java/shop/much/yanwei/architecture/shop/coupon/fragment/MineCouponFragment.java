/*
 * Builds the coupon page from a ViewPager of three CouponListFragment pages and a MagicIndicator
 * title strip bound to it. initView finds the views, then creates the pages, then wires the pager
 * and navigator, and only then requests the counts. Tab text lives in mTitles, which the navigator
 * adapter reads when it builds a title and updateTitles rewrites. mTitleViews keeps each built
 * title view, so counts that arrive later can be pushed into it.
 */
package shop.much.yanwei.architecture.shop.coupon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;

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

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponCountBean;
import shop.much.yanwei.architecture.shop.coupon.event.EventCoupon;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 我的优惠券: three tabs (未使用 / 已使用 / 已失效), each a CouponListFragment; the tab titles show
 * the coupon count of each state, reloaded by loadCount whenever a tab refreshes.
 */
public class MineCouponFragment extends BaseMainFragment {

    /**
     * Base labels; index i matches the i-th page added in initFragments and the i-th count in
     * updateTitles.
     */
    private static final String[] TAB_NAMES = {"未使用", "已使用", "已失效"};

    private MagicIndicator mTitleIndicator;
    private ViewPager mViewPager;

    /**
     * Working copy, so counts can be appended without touching TAB_NAMES; until the first count
     * arrives, the tabs show the bare names.
     */
    private final String[] mTitles = TAB_NAMES.clone();
    /**
     * Filled by getTitleView as the navigator builds each tab; entries stay null until then, which
     * updateTitles checks.
     */
    private final ColorTransitionPagerTitleView[] mTitleViews = new ColorTransitionPagerTitleView[TAB_NAMES.length];
    private final List<Fragment> mFragments = new ArrayList<>();

    public static MineCouponFragment newInstance() {
        MineCouponFragment fragment = new MineCouponFragment();
        Bundle bundle = new Bundle();
        // The Bundle is empty; the page takes no arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine_coupon;
    }

    @Override
    public void initView() {
        setTitle("我的优惠券");
        mTitleIndicator = getRootView().findViewById(R.id.titleIndicator);
        mViewPager = getRootView().findViewById(R.id.view_pager);
        // initViewPager reads mFragments for both the adapter and the offscreen limit, so the list
        // must be filled first.
        initFragments();
        initViewPager();
        loadCount();
    }

    private void initFragments() {
        // 与 TAB_NAMES 顺序一致
        mFragments.add(CouponListFragment.newInstance(new EventCoupon(EventCoupon.NOTUSED)));
        mFragments.add(CouponListFragment.newInstance(new EventCoupon(EventCoupon.USED)));
        mFragments.add(CouponListFragment.newInstance(new EventCoupon(EventCoupon.LOST)));
    }

    private void initViewPager() {
        // 子页面用 childFragmentManager, 它们的 getParentFragment() 就是本页
        mViewPager.setAdapter(new ViewPagerAdapter(mFragments, getChildFragmentManager()));
        // With a limit of 3, every page stays alive, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        final int colorRed = getResources().getColor(R.color.red_gray);
        final int colorBlack = getResources().getColor(R.color.mall_black);
        final int lineWidth = ConvertUtils.dp2px(60);
        CommonNavigator navigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the titles evenly over the strip's width instead of scrolling them.
        navigator.setAdjustMode(true);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(colorBlack);
                titleView.setSelectedColor(colorRed);
                titleView.setText(mTitles[index]);
                titleView.setTextSize(15);
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                // Stored so a later count update reaches this view; if the navigator rebuilds its
                // titles, the newer view replaces the entry.
                mTitleViews[index] = titleView;
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineWidth(lineWidth);
                indicator.setColors(colorRed);
                return indicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        mTitleIndicator.setNavigator(navigator);
        // Forwards pager scrolls and selections to the indicator, so the line and colours follow
        // swipes.
        ViewPagerHelper.bind(mTitleIndicator, mViewPager);
    }

    /**
     * 刷新各状态的优惠券数量; 失败时标题保持原样
     */
    public void loadCount() {
        HttpUtil.getInstance().getMallInterface().getCouponCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CouponCountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<CouponCountBean> bean) {
                        // Drops the reply when the fragment is no longer added, the code is not
                        // 200 or data is missing, so a late answer never touches a detached page.
                        if (!isAdded() || bean.getCode() != 200 || bean.getData() == null) {
                            return;
                        }
                        CouponCountBean count = bean.getData();
                        // Counts go in tab order: not used, used, failed.
                        updateTitles(count.getNotUsedCount(), count.getUsedCount(), count.getFailedCount());
                    }
                });
    }

    private void updateTitles(int notUsed, int used, int failed) {
        int[] counts = {notUsed, used, failed};
        for (int i = 0; i < mTitles.length; i++) {
            // Rebuilt from TAB_NAMES each time, so numbers never pile up: counts 3, 0 and 5 give
            // 未使用(3), 已使用(0) and 已失效(5).
            mTitles[i] = TAB_NAMES[i] + "(" + counts[i] + ")";
            // Titles not yet built are skipped; they read the updated mTitles entry when
            // getTitleView creates them.
            if (mTitleViews[i] != null) {
                mTitleViews[i].setText(mTitles[i]);
            }
        }
    }
}
