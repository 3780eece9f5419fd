/*
 * Shows the group-buy list screen: a server-fed image banner above two tabbed pages, one for
 * ongoing and one for upcoming group buys. initView registers with EventBus, wires the click
 * listeners, builds the pages and requests the banner. initBanner's network answer is passed to
 * the handler, which fills and starts the banner or hides it. EventBus events from the pages then
 * refetch the banner or toggle its visibility, and the stored homePageBeanRoot decides whether
 * showing it is allowed.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.youth.banner.listener.OnBannerListener;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.IntentUtil;
import shop.much.yanwei.util.image.GlideImageLoader;
import shop.much.yanwei.widget.Banner;
import shop.much.yanwei.widget.YanweiTextView;

public class CollageListFragment extends BaseMainFragment implements View.OnClickListener {

    @BindView(R.id.title_back)
    YanweiTextView tvBack;
    @BindView(R.id.vp)
    ViewPager viewPager;
    /**
     * Tab titles; the navigator's getCount uses this length, and title i selects fragments.get(i),
     * so this order must match the order in initFragment.
     */
    String[] titles = new String[]{"正在拼", "预告中"};
    private List<Fragment> fragments = new ArrayList<>();
    NowFragment nowFragment;
    AdvanceFragment  advanceFragment ;
    private FragmentPagerAdapter mAdapter;
    @BindView(R.id.mall_banner)
    Banner banner;
    @BindView(R.id.iv_my_pt)
    ImageView ivMypt;
    @BindView(R.id.rl_Banner)
    RelativeLayout rlBanner;
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.jia_ge)
    int colorRed;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * The last banner answer that had banners; while there is none, onHideBannerEvent keeps the
     * banner hidden.
     */
    private HomePageBeanRoot homePageBeanRoot;

    /**
     * Applies a banner answer that initBanner posts as message 0; the null check skips the work
     * when the answer arrives after the bound views were cleared.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    HomePageBeanRoot mallBannerBeanRoot = (HomePageBeanRoot) msg.obj;
                    if (banner == null || rlBanner == null) {
                        break;
                    }
                    // The banner is filled only when the whole chain is present and holds at least
                    // one banner; otherwise both views are hidden and homePageBeanRoot keeps its
                    // earlier value.
                    if (mallBannerBeanRoot != null && mallBannerBeanRoot.data != null && mallBannerBeanRoot.data.banner != null && mallBannerBeanRoot.data.banner.getBanners() != null && mallBannerBeanRoot.data.banner.getBanners().size() > 0) {
                        homePageBeanRoot = mallBannerBeanRoot;
                        banner.setVisibility(View.VISIBLE);
                        rlBanner.setVisibility(View.VISIBLE);
                        banner.setSelectResId(R.drawable.red_radius, R.drawable.grey_new_radius);
                        banner.setType(1);
                        HomePageBeanRoot.DataBean.BannerBean bannerRoot = mallBannerBeanRoot.data.banner;
                        List<String> bannerList = new ArrayList<>();
                        // Image paths are collected in server order, so a click position indexes
                        // the same entry in bannerRoot.getBanners().
                        for (HomePageBeanRoot.DataBean.BannerBean.BannersBean banner : bannerRoot.getBanners()) {
                            bannerList.add(banner.imagePath);
                        }

                        banner.setImageLoader(new GlideImageLoader());
                        // Side margin for the banner pages is 8dp below Lollipop and 10dp from
                        // Lollipop on.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            banner.setMargin(DpUtil.dp2px(_mActivity, 8));
                        } else {
                            banner.setMargin(DpUtil.dp2px(_mActivity, 10));
                        }
                        // Copies the banner's current layout params and zeroes the outer margins.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(banner.getLayoutParams());
                        params.setMargins(DpUtil.dp2px(_mActivity, 0f), DpUtil.dp2px(_mActivity, 0f), DpUtil.dp2px(_mActivity, 0f), DpUtil.dp2px(_mActivity, 0f));
                        banner.setLayoutParams(params);
                        banner.setPageTransformer(true, new AlphaPageTransformer());
                        banner.setImages(bannerList);
                        banner.setIndicatorVisible(0);
                        banner.setOffscreenPageLimit(5);
                        // The interval is in seconds: an interval of 3 gives a 3000 ms delay, and
                        // 0 falls back to 4000 ms.
                        if (bannerRoot.getIntervalTime() != 0) {
                            banner.setDelayTime(bannerRoot.getIntervalTime() * 1000);
                        } else {
                            banner.setDelayTime(4000);
                        }

                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {


                                // Position maps straight into the banner list, because the images
                                // were added in the same order.
                                IntentUtil.startActivityFromBanner(CollageListFragment.this, _mActivity, bannerRoot.getBanners().get(position));

                            }
                        });
                        banner.start();
                    } else {
                        banner.setVisibility(View.GONE);
                        rlBanner.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };

    /**
     * Type 0 hides the banner and any other type shows it. Before a non-empty answer has been
     * stored, the banner stays hidden whatever the type, so an empty banner area is never
     * revealed.
     */
    @Subscribe
    public void onHideBannerEvent(HideBannerEvent event) {
        if (banner != null && rlBanner != null) {
            if (homePageBeanRoot != null) {
                if (event.getType() == 0) {
                    banner.setVisibility(View.GONE);
                    rlBanner.setVisibility(View.GONE);
                } else {
                    banner.setVisibility(View.VISIBLE);
                    rlBanner.setVisibility(View.VISIBLE);
                }
            } else {
                banner.setVisibility(View.GONE);
                rlBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The page presenters post this on every getData, so each list load or refresh also refetches
     * the banner.
     */
    @Subscribe
    public void onRefreshEvent(RefBannerEvent event) {
        initBanner();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_collage_list_new;
    }

    /**
     * Registers with EventBus before the pages are built, so banner events from their presenters
     * reach this fragment; onDestroy unregisters.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initListener();
        initFragment();
        initBanner();
    }

    /**
     * Requests the banner data. A code 200 answer goes to the handler as message 0. Any other
     * code, or a failed request, hides both banner views directly, with null checks in case the
     * views are already unbound.
     */
    private void initBanner() {
        HttpUtil.getInstance().getMallInterface().getCollageDaohang()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<HomePageBeanRoot>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (banner != null)
                            banner.setVisibility(View.GONE);
                        if (rlBanner != null)
                            rlBanner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(HomePageBeanRoot mallBannerBeanRoot) {
                        if (mallBannerBeanRoot.code == 200) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = mallBannerBeanRoot;
                            handler.sendMessage(message);
                        } else {
                            if (banner != null)
                                banner.setVisibility(View.GONE);
                            if (rlBanner != null)
                                rlBanner.setVisibility(View.GONE);
                        }

                    }
                });
    }

    private void initFragment() {
        nowFragment = new NowFragment();
        advanceFragment = new AdvanceFragment();
        fragments.add(nowFragment);
        fragments.add(advanceFragment);

        // Adjust mode spreads the two titles across the full indicator width.
        CommonNavigator commonNavigatorNew = new CommonNavigator(_mActivity);
        commonNavigatorNew.setAdjustMode(true);
        commonNavigatorNew.setAdapter(new CommonNavigatorAdapter() {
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
                // Tapping a title selects the matching page; ViewPagerHelper.bind keeps the
                // indicator in step when the user swipes.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(colorRed);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigatorNew);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.setAdapter(new ViewPagerAdapter(fragments, this.getChildFragmentManager()));
        // An offscreen limit equal to the page count keeps both pages alive while switching tabs,
        // so neither page reloads.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);


    }

    private void initListener() {
        ivMypt.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static CollageListFragment newInstance() {
        Bundle args = new Bundle();
        CollageListFragment fragment = new CollageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Releases the ImmersionBar state and unregisters from EventBus, which initView registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_pt:
                // Opens the user's own group-buy list on top of this screen; the back title pops
                // this screen.
                start(MyCollageFragment.newInstance(0, "pt"));
                break;
            case R.id.title_back:
                pop();
                break;

        }

    }

}
