/*
 * Shows a tabbed shop screen. The presenter delivers a channel list to setChannelData, which
 * builds one StoreyFragment page per channel in a ViewPager and a matching MagicIndicator tab
 * strip. The chosen channel is kept as its code in currentChannelCode, so a reload can reopen that
 * page. The per-bean select flags are set by onChannelSelect and selectChannelByCode. Channels
 * change by tapping a tab or by picking an entry in a ChannelDialog opened from the all-channels
 * button. Loading is requested in onSupportVisible until a list arrives, and again on retry or
 * pull-down refresh.
 */
package shop.much.yanwei.architecture;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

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

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.adapter.FragmentAdapter;
import shop.much.yanwei.architecture.mall.StoreyFragment;
import shop.much.yanwei.architecture.mall.dialog.ChannelDialog;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.architecture.mall.presenter.MallPresenter;
import shop.much.yanwei.architecture.mall.view.IMallView;
import shop.much.yanwei.architecture.shop.GoodsSearchFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.system.MultipleStatusView;

public class ShopFragment extends BaseDelegate<IMallView, MallPresenter> implements IMallView {

    public static ShopFragment newInstance() {
        Bundle args = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * ShopFragment_ViewBinding fills in these views and colors; onBindView also hands
     * multiStatusView to the inherited mMultiStatusView.
     */
    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.magicindicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindColor(R.color.mall_black)
    int tabNormalColor;
    @BindColor(R.color.jia_ge)
    int tabSelectColor;

    /**
     * Code of the channel to reopen after a reload. When it is empty, setChannelData only flags
     * the first bean and leaves the pager on page 0.
     */
    String currentChannelCode = "";

    /**
     * setChannelData replaces this list rather than refilling it. The indicator adapter and the
     * dialog read this field each time, so they always see the current list.
     */
    List<ChannelBean> mChannelBeans = new ArrayList<>();

    //下拉列表弹出
    private ChannelDialog mChannelDialog;
    /**
     * Pages in the same order as mChannelBeans, so index i in both lists refers to the same
     * channel.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The search tap opens GoodsSearchFragment through the parent MainFragment. The dialog is
     * built on the first tap and reused, but it gets the current list on every open because
     * setChannelData may have swapped it. Choosing an item jumps to that channel by its code.
     */
    @OnClick({R.id.layout_search, R.id.all_channel_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_search) {
            ((MainFragment)getParentFragment()).startBrotherFragment(GoodsSearchFragment.newInstance());
        }else if (view.getId() == R.id.all_channel_btn) {
            if (mChannelDialog == null) {
                mChannelDialog = new ChannelDialog(getContext());
                mChannelDialog.setPopupGravity(Gravity.BOTTOM);
                mChannelDialog.setAlignBackground(true);
                mChannelDialog.setOnItemSelectListener(bean -> selectChannelByCode(bean.getCode()));
            }
            mChannelDialog.setDatas(mChannelBeans);
            mChannelDialog.showPopupWindow(mSearchLayout);
        }
    }

    /**
     * Stays false until a channel list arrives, so an empty or failed load is requested again the
     * next time onSupportVisible runs.
     */
    private boolean isLoadData = false;
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!isLoadData) {
            mPresenter.getChannelData(false);
        }
    }

    /**
     * Stores the code before reloading, so that setChannelData can reopen this channel when it
     * rebuilds the pages.
     */
    public void onPullDownRefresh(String currentChannelCode) {
        this.currentChannelCode = currentChannelCode;
        mPresenter.getChannelData(true);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    public MallPresenter createPresenter() {
        // The inherited toolbar flag is switched off here, in the same step that creates the
        // presenter.
        isUseToolBar = false;
        return new MallPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        mMultiStatusView = multiStatusView;
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        mPresenter.getChannelData(false);
    }

    /**
     * Rebuilds all pages and tabs. Example: with codes a, b, c and currentChannelCode "b", select
     * becomes 1, so the pager and the indicator move to page 1 and bean b is flagged. With an
     * empty code only bean a is flagged. A non-empty code that matches no bean leaves select at 0.
     */
    @Override
    public void setChannelData(List<ChannelBean> list) {
        isLoadData = true;
        mChannelBeans.clear();
        mFragments.clear();
        // The field now refers to the passed list itself, so the select flags set later are
        // written to the caller's beans.
        mChannelBeans = list;
        int select = 0;
        for (int i = 0; i < mChannelBeans.size(); i++) {
            ChannelBean channelBean = mChannelBeans.get(i);
            String channelId = channelBean.getCode();
            String backGroundColor = channelBean.getColor();
            String node = channelBean.getSpacing();
            StoreyFragment fragment = StoreyFragment.newInstance(channelId, backGroundColor, node, i);
            mFragments.add(fragment);
            if (channelId.equals(currentChannelCode)) {
                select = i;
            }
        }
        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the channel count, so every StoreyFragment stays alive while the user
        // swipes. For an empty list, ViewPager raises a limit below 1 to 1.
        mViewPager.setOffscreenPageLimit(mChannelBeans.size());
        initIndicator();
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // For an empty list no page is chosen and no bean is flagged.
        if (mChannelBeans.size() > 0) {
            if (!TextUtils.isEmpty(currentChannelCode)) {
                mViewPager.setCurrentItem(select);
                mMagicIndicator.onPageSelected(select);
                onChannelSelect(select);
            }else {
                onChannelSelect(0);
            }
        }
    }

    /**
     * 设置导航栏
     */
    private void initIndicator() {
        // A fresh navigator is built on each rebuild. getCount reads mChannelBeans live and
        // returns 0 while the field is null.
        CommonNavigator navigator = new CommonNavigator(getContext());
        CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return (mChannelBeans == null) ? 0 : mChannelBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(tabNormalColor);
                titleView.setSelectedColor(tabSelectColor);
                titleView.setText(mChannelBeans.get(i).getName());
                titleView.setTextSize(15);
                // A tab tap flags the bean, moves the pager and records the code, so a later
                // pull-down refresh returns to this channel. Swiping updates the indicator through
                // ViewPagerHelper but does not change currentChannelCode.
                titleView.setOnClickListener(view -> {
                    onChannelSelect(i);
                    mViewPager.setCurrentItem(i);
                    currentChannelCode = mChannelBeans.get(i).getCode();
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(tabSelectColor);
                return indicator;
            }
        };
        navigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Flags the bean at index select and clears all the others. An index outside the list clears
     * every flag.
     */
    final void onChannelSelect(int select) {
        if (mChannelBeans != null && mChannelBeans.size() > 0) {
            for (int i = 0; i < mChannelBeans.size(); i++) {
                if (i == select) {
                    mChannelBeans.get(i).setSelect(true);
                }else {
                    mChannelBeans.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Works like onChannelSelect but matches by code, and also moves the pager and the indicator.
     * If no bean has the code, every flag is cleared and the page stays. If several beans share
     * the code, each is flagged and the page of the last one is shown. currentChannelCode is not
     * updated here.
     */
    public void selectChannelByCode(String code) {
        if (mChannelBeans != null && mChannelBeans.size() > 0) {
            for (int i = 0; i < mChannelBeans.size(); i++) {
                if (TextUtils.equals(code, mChannelBeans.get(i).getCode())) {
                    mViewPager.setCurrentItem(i);
                    mMagicIndicator.onPageSelected(i);
                    mChannelBeans.get(i).setSelect(true);
                }else {
                    mChannelBeans.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Forwards to the parent MainFragment when this fragment has a parent; otherwise does nothing.
     */
    public void startBrotherFragment(BaseFragment fragment) {
        if (getParentFragment() != null) {
            ((MainFragment)getParentFragment()).startBrotherFragment(fragment);
        }
    }
}
