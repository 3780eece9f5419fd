/*
 * Hosts two refund list pages in a ViewPager under a tab strip and lets child lists open a detail
 * fragment from this fragment. initView sets the title and computes the indicator width, then
 * builds both children before attaching the pager, because the pager adapter is created from the
 * fragments list. The tab strip and pager are bound together, so swiping moves the highlight and
 * tapping a title switches pages.
 */
package shop.much.yanwei.architecture.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;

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

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.base.BaseMainFragment;

/**
 * 售后（退款）列表
 */
public class OrderSaleMainFragment extends BaseMainFragment {

  @BindView(R.id.titleIndicator)
  MagicIndicator titleIndicator;

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @BindColor(R.color.red_gray)
  int colorRed;
  @BindColor(R.color.mall_black)
  int colorBlack;
  String[] titles = {"处理中", "申请记录"};
  /**
   * Order matches titles: position 0 holds the list for status 7 and position 1 the list for
   * status 8.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private ViewPagerAdapter mPagerAdapter;
  int indiWidth;

  public static OrderSaleMainFragment newInstance() {
    OrderSaleMainFragment fragment = new OrderSaleMainFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_order_sale_main;
  }

  @Override
  public void initView() {
    setTitle("退款/售后");
    // dp2px converts 60 dp to pixels for the screen density, for example 120 px at density 2.0;
    // getIndicator reads this field, so it is set before initViewPager.
    indiWidth = ConvertUtils.dp2px(60);

    initFragment();
    initViewPager();
  }

  /**
   * One list per tab; the pager adapter is built on this list, so it must be filled before
   * initViewPager runs.
   */
  private void initFragment() {
    fragments.add(OrderRefundListFragment.newInstance(7));
    fragments.add(OrderRefundListFragment.newInstance(8));
  }

  private void initViewPager() {
    // Pages are added through the child fragment manager, which makes this fragment the value of
    // getParentFragment() inside each list.
    mPagerAdapter = new ViewPagerAdapter(fragments, getChildFragmentManager());
    viewPager.setAdapter(mPagerAdapter);
    CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(colorBlack);
        colorTransitionPagerTitleView.setSelectedColor(colorRed);
        colorTransitionPagerTitleView.setText(titles[index]);
        colorTransitionPagerTitleView.setTextSize(15);
        // Each handler captures its own index, so tapping the second title selects pager page 1.
        colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
        return colorTransitionPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setLineWidth(indiWidth);
        indicator.setColors(colorRed);
        return indicator;
      }
    });
    titleIndicator.setNavigator(commonNavigator);
    // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator, so
    // the highlighted title follows swipes.
    ViewPagerHelper.bind(titleIndicator, viewPager);
  }

  /**
   * 跳转详情
   * @param toFragment 目标详情
   */
  @Override
  public void startBrotherFragment(BaseMainFragment toFragment) {
    // Child lists call this so the detail page is started from this fragment rather than from the
    // list inside the pager.
    start(toFragment);
  }

}
