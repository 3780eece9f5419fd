/*
 * Moves the user to other screens: this app's system settings page, and the targets of banner
 * taps. startActivityFromBanner dispatches on the banner's relation type. Some branches push a
 * fragment straight away through start; others first ask the mall service (openSpecial,
 * getSpecialCoupon) and act in the Rx subscriber. The channel branch pops the stack back to
 * MainFragment. Fragment navigation only happens while the host is an attached SupportFragment, so
 * network results that arrive after the host has left are dropped.
 */
package shop.much.yanwei.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;
import rx.Subscriber;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.HomePageBeanRoot;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponSpecialBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponSpecialDialog;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.toast.ToastUtils;

/**
 * 页面跳转
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * 打开本应用的系统设置页 (去开权限)
     */
    public static void openSet(Context context) {
        if (context == null) {
            return;
        }
        // The "package" URI points the details page at this app. A non-Activity context has no
        // task to start into, so NEW_TASK is added in that case.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any exception from the first start, such as no activity handling the action, falls back
        // to the general settings screen. A second failure is swallowed, so the caller never sees
        // an exception.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 个别系统没有应用详情页, 退到设置首页
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            if (!(context instanceof Activity)) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(settings);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 轮播图点击, 按关联类型打开页面 (和商城楼层的轮播同一套):
     * 1 专题, 2 商品, 3 h5, 4 频道, 5 限时抢购, 6 拼团, 7 专题优惠券
     */
    public static void startActivityFromBanner(Fragment host, Activity activity,
                                               HomePageBeanRoot.DataBean.BannerBean.BannersBean banner) {
        if (host == null || banner == null) {
            return;
        }
        // Each type needs its own banner field and does nothing when that field is empty. Type 6
        // is a deliberate no-op, and unknown values fall through to default.
        switch (banner.getRelationType()) {
            case 1://专题
                if (!TextUtils.isEmpty(banner.getSpecialCode())) {
                    openSpecial(host, banner.getSpecialCode());
                }
                break;
            case 2://商品
                if (!TextUtils.isEmpty(banner.getSpuSid())) {
                    start(host, GoodsDetailMainFragment.newInstance(banner.getSpuSid()));
                }
                break;
            case 3://h5
                if (!TextUtils.isEmpty(banner.getAssociateContent())) {
                    start(host, WebViewFragment.newInstance(banner.getAssociateContent(), ""));
                }
                break;
            case 4://频道
                if (!TextUtils.isEmpty(banner.getSpecialCode())) {
                    openChannel(host, banner.getSpecialCode());
                }
                break;
            case 5://限时抢购
                // Type 5 reads no banner field: the URL is the HTML host from the app's domain
                // strategy plus a fixed path.
                String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "limit-time-buy/";
                start(host, WebViewFragment.newInstance(url, ""));
                break;
            case 6://拼团: 已经在拼团列表里
                break;
            case 7://专题优惠券
                if (!TextUtils.isEmpty(banner.getActivitySid())) {
                    // The coupon dialog needs an Activity, so the passed one is preferred over
                    // host.getActivity(). The latter is null once the host is detached, and
                    // getSpecialCoupon's instanceof check then skips the dialog.
                    getSpecialCoupon(activity != null ? activity : host.getActivity(), banner.getActivitySid());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the host is not a SupportFragment or is no longer added. This is what
     * keeps late async callbacks from navigating a fragment that has left.
     */
    private static void start(Fragment host, ISupportFragment fragment) {
        if (host instanceof SupportFragment && host.isAdded()) {
            ((SupportFragment) host).start(fragment);
        }
    }

    /**
     * 专题: 二级类目打开类目页, 其它打开 H5 专题页
     */
    private static void openSpecial(final Fragment host, final String code) {
        // The special's link type decides the target page, so navigation waits for this request;
        // the page opens in onNext.
        HttpUtil.getInstance().getMallInterface().getSpecialLinkType(code)
                .compose(RxUtils.<ResponseBean<SpecialLinkBean>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<SpecialLinkBean>>() {
                    @Override
                    public void onNext(ResponseBean<SpecialLinkBean> responseBean) {
                        // Only code 200 counts as success, and a 200 with null data does nothing.
                        // Any other code shows the server's message as a toast.
                        if (responseBean.getCode() == 200) {
                            SpecialLinkBean specialLinkBean = responseBean.getData();
                            if (specialLinkBean == null) {
                                return;
                            }
                            if (specialLinkBean.getType() == 2) {//二级类目
                                start(host, CategoryDetailFragment.newInstance(specialLinkBean.getName(),
                                        specialLinkBean.getSid(), ""));
                            } else {//H5专题
                                // The special code and the channel go into the H5 URL as query
                                // parameters. They are also passed to WebViewFragment separately.
                                String url = C.SPECIAL_URL + code + "&isEmployee=1"
                                        + "&channel=" + AppConfig.getInstance().getChannel();
                                start(host, WebViewFragment.newInstance(url, "", code,
                                        AppConfig.getInstance().getChannel()));
                            }
                        } else {
                            ToastUtil.showBottom(responseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 频道: 回到首页的商城标签并切到该频道
     */
    private static void openChannel(Fragment host, String channelCode) {
        // Requires a SupportFragment host with a MainFragment in its stack. popTo with false keeps
        // MainFragment itself on top. The tab is then switched to the shop, and only after that is
        // ShopFragment looked up and asked to select the channel.
        if (!(host instanceof SupportFragment)) {
            return;
        }
        SupportFragment supportHost = (SupportFragment) host;
        MainFragment mainFragment = supportHost.findFragment(MainFragment.class);
        if (mainFragment == null) {
            return;
        }
        supportHost.popTo(MainFragment.class, false);
        mainFragment.showShopFragment();
        ShopFragment shopFragment = mainFragment.findChildFragment(ShopFragment.class);
        if (shopFragment != null) {
            shopFragment.selectChannelByCode(channelCode);
        }
    }

    /**
     * 专题优惠券: 领取结果有券时弹出券列表
     */
    private static void getSpecialCoupon(final Activity activity, String activitySid) {
        // A plain Subscriber with an empty onError is used here, so a failed request shows nothing
        // to the user.
        HttpUtil.getInstance().getMallInterface().getCouponListForSpecial(activitySid)
                .compose(RxUtils.<CouponSpecialBean>rxSchedulerHelper())
                .subscribe(new Subscriber<CouponSpecialBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CouponSpecialBean specialBean) {
                        // If the result is 200 with a non-empty list, a dialog shows a new
                        // ArrayList copy of the coupons, provided the activity is a live
                        // FragmentActivity. If it is 200 with a null or empty list, the coupons
                        // were claimed and only a success toast shows. Any other code shows the
                        // message, which the "" + concatenation always turns into a String.
                        if (specialBean.getCode() == 200) {
                            if (specialBean.getData() != null && specialBean.getData().size() > 0) {
                                if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                                    CouponSpecialDialog.newInstance(new ArrayList<>(specialBean.getData()))
                                            .show((FragmentActivity) activity);
                                }
                            } else {
                                ToastUtils.showCouponToast(R.drawable.icon_toast_coupon, "内购券领取成功");
                            }
                        } else {
                            ToastUtil.showBottom("" + specialBean.getMessage());
                        }
                    }
                });
    }
}
