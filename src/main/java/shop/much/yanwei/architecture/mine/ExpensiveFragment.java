/*
 * Hosts two tabs in a ViewPager, an ApplayExpFragment and an ExpHistoryFragment, with a
 * MagicIndicator title bar above them. Both child fragments receive this fragment as their host so
 * they can start further fragments on it. initFragments must run before initViewPager builds the
 * pager adapter from mFragments. Titles fade between the two bound colours as pages change,
 * tapping a title moves the pager, and the indicator line follows the selected title.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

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

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.base.BaseMainFragment;

public class ExpensiveFragment extends BaseMainFragment {
    @BindView(R.id.my_exp_vp)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Tab titles. Their order and count must match mFragments, because the navigator counts titles
     * while the pager counts fragments.
     */
    String[] titles = {"买贵补差申请", "申请记录"};

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * colorRed marks the selected title and the indicator line; colorBlack marks the other titles.
     */
    @BindColor(R.color.jia_ge)
    int colorRed;
    @BindColor(R.color.color_666)
    int colorBlack;

    @Override
    public int getLayout() {
        return R.layout.activity_apply_expensive;
    }

    @Override
    public void initView() {
        setTitle("买贵补差");

        initFragments();
        initViewPager();
    }

    private void initFragments() {
        ApplayExpFragment fragment1 = new ApplayExpFragment();
        ExpHistoryFragment fragment2 = new ExpHistoryFragment();
        fragment1.setBaseMainFragment(this);
        fragment2.setBaseMainFragment(this);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the titles evenly over the bar's width instead of letting the bar
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(colorBlack);
                simplePagerTitleView.setSelectedColor(colorRed);
                simplePagerTitleView.setText(titles[index]);
                // Tapping a title selects that page, and the ViewPagerHelper binding then moves
                // the indicator to match.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is only as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(colorRed);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Both the indicator and the navigator are told that page 0 is selected, so the first
        // title is highlighted right away, before any page change event.
        magicIndicator.onPageSelected(0);
        commonNavigator.onPageSelected(0);

        mViewPager.setAdapter(new ViewPagerAdapter(mFragments, getChildFragmentManager()));
        // The limit equals the fragment count, so both pages are created up front and kept while
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
    }

    public static ExpensiveFragment newInstance() {

        // The arguments are an empty Bundle; nothing is read from them here.
        Bundle args = new Bundle();

        ExpensiveFragment fragment = new ExpensiveFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
