/*
 * Shows the user's group buys as three tabs: in progress, completed and failed. A MagicIndicator
 * title bar is kept in step with a ViewPager. The "flag" argument picks the tab that is shown
 * first. A result coming back to this fragment is forwarded to the first tab only.
 */
package shop.much.yanwei.architecture.shop.collage;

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

/**
 * 我的拼团
 */

public class MyCollageFragment extends BaseMainFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.my_collage_vp)
    ViewPager mViewPager;
    @BindColor(R.color.jia_ge)
    int colorRed;
    @BindColor(R.color.mall_black)
    int colorBlack;

    /**
     * Index of the first tab shown. 0 is 拼团中, 1 is 已成团 and 2 is 已失败, matching both titles and
     * mFragments.
     */
    private int pageFlag = 0;
    private String from;

    /**
     * The order must match mFragments, since a tapped title index is used as the ViewPager page
     * index.
     */
    String[] titles = {"拼团中", "已成团", "已失败"};
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();

    public static MyCollageFragment newInstance(int flag , String from){
        Bundle bundle = new Bundle();
        MyCollageFragment fragment = new MyCollageFragment();
        bundle.putInt("flag", flag);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        setTitle("我的拼团");
        // Defaults to the first tab when the argument is missing.
        pageFlag = getArguments().getInt("flag", 0);
        from = getArguments().getString("from");
        initFragments();
        initViewPager();
    }

    /**
     * The add order sets the page order and must follow titles; onFragmentResult depends on index
     * 0 being the in-progress list.
     */
    private void initFragments(){
        mFragments.add(new FragmentCollageIng());
        mFragments.add(new FragmentCollageEnd());
        mFragments.add(new FragmentCollageError());
    }

    private void initViewPager(){
        CommonNavigator navigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the three titles evenly across the bar instead of letting it scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(colorBlack);
                simplePagerTitleView.setSelectedColor(colorRed);
                simplePagerTitleView.setText(titles[i]);
                // The lambda captures the index, so tapping title i jumps the pager to page i.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(colorRed);
                return indicator;
            }
        });

        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Marks pageFlag as selected on the indicator before the pager gets its adapter, so the
        // bar starts on the same tab as the pager.
        magicIndicator.onPageSelected(pageFlag);
        navigator.onPageSelected(pageFlag);

        mViewPager.setAdapter(new ViewPagerAdapter(mFragments, getChildFragmentManager()));
        // Keeps all three tab fragments alive, so switching tabs does not recreate or reload them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(pageFlag);
    }

    /**
     * 拼团中的条目用本页 startForResult 打开详情, 详情返回的结果交给拼团中列表 (它据此刷新)
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the codes are passed on; the result Bundle is replaced by null.
        mFragments.get(0).onActivityResult(requestCode, resultCode, null);
    }

    @Override
    public int getLayout() {
        return R.layout.my_collage_layout;
    }
}
