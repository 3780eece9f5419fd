/*
 * Hosts the app's five bottom tabs as child fragments and routes launch, push-notification and
 * popup content to detail screens. initView registers with EventBus, builds or restores the tab
 * fragments, wires the bottom bar and starts the network-driven popups. Sticky launch and
 * notification events can arrive during that registration. The field map, set by a notification,
 * is shared by two places: getIndexPop skips the home ad while it is set, and runnable reads its
 * type when it fires. handler delays launch navigation instead of starting screens during event
 * delivery.
 */
package shop.much.yanwei;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pribenix.push.PushHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.architecture.ArticleFragment;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.GoodClassifyFragment;
import shop.much.yanwei.architecture.MineFragment;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.architecture.fans.FansHintBean;
import shop.much.yanwei.architecture.order.OrderDetailFragment;
import shop.much.yanwei.architecture.order.OrderSaleMainFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.bean.PushDataBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.BottomDialogHelper;
import shop.much.yanwei.dialog.ShopPushDialog;
import shop.much.yanwei.event.EventRefresh;
import shop.much.yanwei.event.LaunchEvent;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.system.AppStartPresenterHelper;
import shop.much.yanwei.system.update.UpgradeUtil;
import shop.much.yanwei.util.Baseutils;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.SharedPreferenceImp;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.widget.view.BottomBar;
import shop.much.yanwei.widget.view.BottomBarTab;

public class MainFragment extends BaseMainFragment {
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.content)
    FrameLayout rootView;
    private BottomBarTab mMineBottom;

    /**
     * Indexed by the position constants below, so the tab order in initBottom must match the order
     * these slots are filled in initFragments.
     */
    private BaseFragment[] mFragments = new BaseFragment[5];
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIVE = 4;

    /**
     * Last notification payload accepted by onEventNotification; it stays null when no logged-in
     * notification has arrived.
     */
    private Map<String,String> map;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "position" key here is the same key onNewBundle reads to switch tabs.
     */
    public static MainFragment newInstance(int position) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("position",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        if (args != null){
            // getInt returns 0 when the key is absent, so a bundle without "position" selects the
            // first tab.
            int position = args.getInt("position");
            mBottomBar.setCurrentItem(position);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        // Registration must come before getIndexPop. When registering from the main thread,
        // EventBus delivers a stored sticky notification map to onEventNotification at once, so
        // map is already set when getIndexPop checks it. An exception in any step stops the
        // remaining steps and is not rethrown.
        try {
            // The observer adds itself to this fragment's lifecycle in its constructor, so the
            // local reference is not used afterwards.
            MainLifecylcer mainLifecylcer = new MainLifecylcer(getLifecycle());
            Baseutils.intance().getHeightAndWidth(_mActivity);
            EventBus.getDefault().register(this);
            checkUpdate();
            initFragments();
            initBottom();
            registerUmengAlisa();
            getIndexPop();
            appInner();
        } catch (Exception ex) {

        }
    }

    private void appInner(){
        //自带推送弹窗
        loadPlus();
    }

    private void loadPlus() {
        HttpUtil.getInstance().getApiService().getAppInner()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<PushDataBean>>(){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBean<PushDataBean> resBeans) {
                        // A response without data shows nothing, and onError only prints the stack
                        // trace.
                        if (resBeans.getData() != null) {
                            ShopPushDialog.create(resBeans.getData()).show(_mActivity);
                        }
                    }
                });
    }

    private void getIndexPop(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
        // Decides whether the home ad is due. A popDate of 0 means it has never been shown.
        // Otherwise it is fetched only after activityInterval milliseconds have passed since the
        // last show. Example: popDate 1,000,000 and an interval of 3,600,000 fetch again only once
        // the clock passes 4,600,000.
        if (map == null){//通知消息的弹窗优先
            long popDate = SharedPreferenceUtil.getInstance().getLong("pop_time", 0L);
            long activityInterval = SharedPreferenceUtil.getInstance().getLong("activityInterval", 0L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            if (popDate == 0L){
                getPopData(popDate,sdf,activityInterval);
            }else {
                if (new Date().getTime() > popDate + activityInterval) {
                    getPopData(popDate,sdf,activityInterval);
                }
            }
        }

    }

    private void getPopData(long popDate,SimpleDateFormat sdf, long activityInterval) {
        HttpUtil.getInstance().getTaipingInterface().getIndexPop(AppConfig.getInstance().getChannel())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<IndexPopBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(IndexPopBean indexPopBean) {
                        if (indexPopBean.getCode() == 200){
                            if (indexPopBean.getData() != null) {
                                // The server interval is in seconds. Multiplying by 1000L in long
                                // arithmetic turns 3600 into 3,600,000 ms, the unit getIndexPop
                                // compares against. Only code 200 with non-null data reaches this
                                // call.
                                popIndexAd(indexPopBean,indexPopBean.getData().getActivityInterval()*1000L,sdf);
                            }
                        }
                    }
                });
    }

    private void popIndexAd(IndexPopBean bean, long activityInterval, SimpleDateFormat sdf) {
        // Storing the show time and interval before the dialog appears makes the next check wait a
        // full interval, even if the user closes the dialog at once.
        SharedPreferenceUtil.getInstance().putLong("pop_time", System.currentTimeMillis());
        SharedPreferenceUtil.getInstance().putLong("activityInterval", activityInterval);
        final String sid = bean.getData().getLinkAddress();

        MobclickHelper.getInstance().onEventMainPageShowDialog(_mActivity);
        DialogUtil.showIndexDialog(_mActivity, bean.getData().getAdImage(), bean.getData().getLinkType(), new DialogUtil.PopOnClick() {
            @Override
            public void onClose(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onImgClick(Dialog dialog,String relUrl, int type) {//1商品，3h5地址
                MobclickHelper.getInstance().onEventMainPageClickDialog(_mActivity);
                // Type 1 opens a goods page and type 3 a web page, both from the link address and
                // only when it is not empty. Type 2 only closes. Any other value falls through to
                // the final dismiss.
                switch (type){
                    case 1:
                        if (!"".equals(sid)) {
                            start(GoodsDetailMainFragment.newInstance(sid));
                        }
                        break;
                    case 3:
                        if (!"".equals(sid)) {
                            start(WebViewFragment.newInstance(sid));
                        }
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
                // Closes the dialog after navigation so it does not stay above the new screen; for
                // type 2 it is already closed.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * If a ShopFragment already exists among the children, the fragment manager has restored the
     * tabs, so the existing instances are looked up rather than loading new duplicates. Otherwise
     * all five are created and loaded with FIRST visible.
     */
    private void initFragments() {
        BaseFragment firstFragment = findChildFragment(ShopFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = ShopFragment.newInstance();
            mFragments[SECOND] = ArticleFragment.newInstance();
            mFragments[THIRD] = GoodClassifyFragment.newInstance();
            mFragments[FOURTH] = CarFragment.newInstance(0);
            mFragments[FIVE] = MineFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH],
                    mFragments[FIVE]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(ArticleFragment.class);
            mFragments[THIRD] = findChildFragment(GoodClassifyFragment.class);
            mFragments[FOURTH] = findChildFragment(CarFragment.class);
            mFragments[FIVE] = findChildFragment(MineFragment.class);
        }
    }

    private void initBottom() {

        // Kept in a field so the red dot on this tab can be toggled later by initFansHint and
        // onHintRedPoint.
        mMineBottom = new BottomBarTab(_mActivity, R.drawable.icon_main_mine_default, "我的");

        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_shop_default, "内购"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_article_default, "资讯"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_classify_default, "分类"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_main_car_default, "购物车"))
                .addItem(mMineBottom);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prevPosition) {
                // Both positions index mFragments directly, so the new tab is shown and the old
                // one hidden without recreating either.
                showHideFragment(mFragments[position], mFragments[prevPosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the already selected tab posts an EventRefresh carrying that position
                // for subscribers to reload.
                currentRefresh(position);
            }
        });

        AppStartPresenterHelper.getInstance().initFansHint(hint -> {
            mMineBottom.setShowRed(hint);
        });
    }

    //刷新当前的页面
    private void currentRefresh(int position) {
        EventBus.getDefault().post(new EventRefresh(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHintRedPoint(FansHintBean bean) {
        // mMineBottom stays null until initBottom runs; the hint is also saved to shared
        // preferences.
        if (bean != null && mMineBottom != null) {
            mMineBottom.setShowRed(bean.isHint());
            SharedPreferenceImp.putFansHint(bean.isHint());
        }
    }

    private void registerUmengAlisa() {
        String userSid = AppConfig.getInstance().getUserSid();

        Log.i("PushHelper", "userSid:" + userSid);
        // Sets the push alias to the current user sid, with the alias type "YanWei".
        PushHelper.getInstance().setAlias(userSid, "YanWei");
    }

    public void showShopFragment() {
        mBottomBar.setCurrentItem(0);
    }

    public void showPosition(int position) {
        mBottomBar.setCurrentItem(position);
    }

    @Override
    public void startBrotherFragment(BaseMainFragment mainFragment) {
        start(mainFragment);
    }

    public void startBrotherFragment(BaseFragment childFragment) {
        start(childFragment);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // initFragments puts an ArticleFragment, or the one found among the children, at SECOND,
        // which this cast relies on.
        ArticleFragment articleFragment = (ArticleFragment) mFragments[SECOND];
        articleFragment.onFragmentResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroyView() {
        // Clearing all sticky events stops a launch or notification event from being delivered
        // again when a new view registers.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void checkUpdate() {
        UpgradeUtil.getInstance().updateVersion(this,null);
    }

    // 启动页点击传递的参数
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLaunchEvent(LaunchEvent event) {
        // Keys other than the three below leave what at 0, which handleMessage ignores. For
        // "article" the id must parse as an int or parseInt throws. The message is handled at
        // least 1000 ms later by handler, not during EventBus delivery.
        Message message = new Message();
        switch (event.getKey()) {
            case "article":
                message.what = 1;
                message.arg1 = Integer.parseInt(event.getId());
                break;
            case "goods":
                message.what = 2;
                message.obj = event.getId();
                break;
            case "web":
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("url", event.getUrl());
                bundle.putString("title", event.getTitle());
                message.obj = bundle;
                break;
        }
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this fragment. what 1 carries an article id in arg1, 2 a goods id in obj, and 3 a
     * Bundle with url and title. Each screen is started with the extra argument 1.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MainFragment.this.start(ArticleDetailDelegate.newInstance(msg.arg1), 1);
                    break;
                case 2:
                    MainFragment.this.start(GoodsDetailMainFragment.newInstance(msg.obj.toString()), 1);
                    break;
                case 3:
                    Bundle bundle = (Bundle) msg.obj;
                    String url = bundle.getString("url");
                    String title = bundle.getString("title");
                    MainFragment.this.start(WebViewFragment.newInstance(url, title), 1);
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventNotification(Map<String, String> map) {
        // Ignored when the user is not logged in. In that case map stays null, so the home ad can
        // still show. type must parse as an int, and unknown types do nothing.
        if (map != null) {
            if (!AppConfig.getInstance().isLogin())
                return;
            this.map = map;
            switch (Integer.parseInt(map.get("type"))) {//消息类型
                case 9://文章详情
                    start(ArticleDetailDelegate.newInstance(Integer.parseInt(map.get("id"))));
                    break;
                case 20://商品详情（ id）
                    start(GoodsDetailMainFragment.newInstance(map.get("id")));
                    break;
                case 30://某个h5页面（ 链接地址：url，标题：title）
                    String title = map.get("title") == null ? "活动页面" : map.get("title");
                    start(WebViewFragment.newInstance(map.get("url"), title));
                    break;
                case 31: //活动商品
                    start(GoodsDetailMainFragment.newInstance(map.get("id")));
                    break;
                case 50://订单详情（订单sid：orderId）
                    start(OrderDetailFragment.newInstance(map.get("orderId")));
                    break;
                case 60://售后
                    start(OrderSaleMainFragment.newInstance());
                    break;
                case 101: //跳转链接（jumpUrl）
                    start(WebViewFragment.newInstance(map.get("jumpUrl"),""));
                    break;
                case 102://文字弹窗
                case 103://图文弹窗
                case 104://联系客服
                case 105:
                    // These types are deferred 700 ms through runnable, which reads type again
                    // from the stored map. Type 105 has no branch there, so it shows nothing.
                    handler.postDelayed(runnable,700);
                    break;
                case 107://跳转优惠券
                    start(MineCouponFragment.newInstance());
                    break;
            }
        }
    }

    /**
     * Reads the field map when it runs, so a notification arriving within the 700 ms delay changes
     * what is shown.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            switch (Integer.parseInt(map.get("type"))) {
                case 102:
                    String titlePop = map.get("textPopupTitle");
                    String textPop = map.get("textPopupText");
                    BottomDialogHelper.getInstance().attach(_mActivity).showMsgTextDialog(titlePop, textPop);
                    break;
                case 103:
                    String imgUrl = map.get("imgUrl");
                    String popupUrl = map.get("imgPopupUrl");
                    BottomDialogHelper.getInstance().attach(_mActivity).showMsgImagetDialog(MainFragment.this, imgUrl, popupUrl);
                    break;
                case 104:
                    CustomerUtil.getInstance().openChat(_mActivity);
                    break;
            }
        }
    };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }
}
