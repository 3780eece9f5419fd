/*
 * Hosts the main screen: on startup it closes the launch screen, registers for EventBus events,
 * starts a one-shot location fix, opens Realm, sets up customer service, loads customer info and
 * puts MainFragment into the container. Location results are written into AppConfig, and a daily
 * growth-value request is sent at most once per day, gated by a next-midnight timestamp also kept
 * in AppConfig. A MainEvent with the login key refreshes customer info, while a LoginEvent sends
 * the user to one-key login and closes this screen. Back presses pop fragments or need a second
 * press within two seconds to exit.
 */
package shop.much.yanwei;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.m7.imkfsdk.utils.SharedPreferenceUtil;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.OneKeyLoginActivity;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.base.BaseMainActivity;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.event.LoginEvent;
import shop.much.yanwei.event.MainEvent;
import shop.much.yanwei.event.RealmEvent;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.index.PrivacyManager;
import shop.much.yanwei.system.location.LocationHelper;
import shop.much.yanwei.system.location.LocationListener;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.DeviceUtil;

public class MainActivity extends BaseMainActivity {

    private MainFragment mMainFragment;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000;

    private UserPresenter userPresenter;
    private LoadingDialog loadingDialog;
    public Realm realm;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        // 关闭启动页
        if (ActivityUtils.isActivityExists(getPackageName(), LaunchActivity.class.getName())) {
            ActivityUtils.finishActivity(LaunchActivity.class);
        }
        if (userPresenter == null) {
            userPresenter = new UserPresenter();
        }
        // Registered here and unregistered in onDestroy; registering also delivers any sticky
        // MainEvent that was posted before this activity existed.
        EventBus.getDefault().register(this);
        DeviceUtil.getInstance().setOnlySign(this);
        PrivacyManager.checkProvacy(this);
        loadingDialog = new LoadingDialog(this);
        SharedPreferenceUtil.getInstance().init(MainActivity.this);
        initOtherConfig();
        initLocation();
        initSystem();
        initKfService();
        userPresenter.getCustomerInfo();
        // The root fragment is loaded only when no MainFragment is already present, so the
        // container never gets a second one.
        if (findFragment(MainFragment.class) == null) {
            mMainFragment = MainFragment.newInstance();
            loadRootFragment(R.id.fl_container, mMainFragment);
        }

        dailyGrowthValue();
    }

    private void initLocation() {
        // The listener captures helper and stops it after the first fix, so only one location is
        // stored per start; street and street number are joined with no separator.
        LocationHelper helper = LocationHelper.getInstance(this);
        helper.setLocationListener(new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                AppConfig.getInstance().setLatitude(lat);
                AppConfig.getInstance().setLongitude(lng);
                AppConfig.getInstance().setProvince(location.getProvince());
                AppConfig.getInstance().setCity(location.getCity());
                AppConfig.getInstance().setDistrict(location.getDistrict());
                AppConfig.getInstance().setStreet(location.getStreet() + location.getStreetNumber());
                helper.stop();
            }
        });
        helper.start();
    }

    /**
     * 初始化客服
     */
    private void initKfService() {
        CustomerUtil.getInstance().initSdk(this);
    }

    // 打开 Realm 并通知其他页面
    private void initSystem() {
        try {
            // On failure the exception message is only logged, realm stays null and no RealmEvent
            // is posted.
            this.realm = Realm.getDefaultInstance();
            EventBus.getDefault().post(new RealmEvent(getClass().getName(), realm));
        } catch (Exception e) {
            Log.i("gw", "system：" + e.getMessage());
        }
    }

    @Override
    public void onBackPressedSupport() {
        // With WAIT_TIME 2000, a press at 10000 ms shows the toast and records the time; a press
        // at 11500 exits because 1500 < 2000, while one at 12500 shows the toast again and resets
        // the time.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            AppUtils.exitApp();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        // Only the "event_login" key is handled; it refetches customer info and creates the
        // presenter first if it is missing.
        if (event == null) return;
        if (event.getEventKey() != null) {
            switch (event.getEventKey()) {
                case "event_login":
                    if (userPresenter == null) {
                        userPresenter = new UserPresenter();
                    }
                    userPresenter.getCustomerInfo();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Any non-null LoginEvent opens one-key login and finishes this activity.
        if (event != null) {
            OneKeyLoginActivity.launch(MainActivity.this);
            finish();
        }
    }

    /**
     * 每日增长成长值
     */
    private void dailyGrowthValue() {
        String commissionType = AppConfig.getInstance().getCommissionType();
        // No request is made when the commission type is empty or "CUSTOMER".
        if (TextUtils.isEmpty(commissionType) || "CUSTOMER".equals(commissionType)) {
            return;
        }

        long grouthTime = new Date().getTime();
        long newLocalTime = AppConfig.getInstance().getDailyGrouthTime();
        // The stored value is the next midnight after the last success, so a success at 15:30
        // blocks every launch until the following 00:00.
        if (grouthTime <= newLocalTime) {
            return;
        }
        HttpUtil.getInstance().getApiService().dailyGrowthValue()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBean<Object> bean) {
                        // Only code 200 saves the next midnight; other codes and errors keep the
                        // old value, so the request is tried again on the next launch.
                        if (bean.getCode() == 200) {
                            saveBeforeDawn2Local();
                        }
                    }
                });
    }

    /**
     * 保存每日增长成长值时间（次日零点，毫秒）
     */
    private void saveBeforeDawn2Local() {
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        date.add(Calendar.DATE, 1);
        // AM_PM 0 together with HOUR 0 sets hour 00 of the following day; MILLISECOND is not set,
        // so the stored value keeps the current millisecond part.
        date.set(Calendar.AM_PM, 0);
        date.set(Calendar.HOUR, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        Date time = date.getTime();
        AppConfig.getInstance().setDailyGrouthTime(time.getTime());
    }

    private void initOtherConfig() {
    }
}
