/*
 * Runs the splash screen: it shows the start-ad image cached on an earlier launch, fetches the
 * next ad in the background, and then opens either the main screen or a login screen. `initView`
 * starts a repeating handler message, and the second tick runs the whole startup sequence once.
 * That sequence reads the cached ad settings, requests a fresh ad to cache for the next launch,
 * shows the cached picture with a countdown ring, and handles any deep link. A quarter-second ring
 * tick, a tap on the ad or skip ring, or a deep link all end in `finishThis`. Its `nextStarted`
 * flag makes sure the next screen is opened only once.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.sql.Date;
import java.text.SimpleDateFormat;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainActivity;
import shop.much.yanwei.base.ReadHelper;
import shop.much.yanwei.bean.AdCoopenBean;
import shop.much.yanwei.bean.RootStartAd;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.event.LaunchEvent;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.FileUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.widget.SkipAdCircle;

public class LaunchActivity extends BaseMainActivity {

    @BindView(R.id.im_start_ad)
    ImageView imStartAd;
    /**
     * Ad display length in seconds; the ring runs `adTime * 4` quarter-second ticks, so 4 gives 16
     * ticks.
     */
    private int adTime = 4;
    /**
     * Created with the field so messages can be posted from `initView`; its queued messages run on
     * the main thread.
     */
    private SwitchHandler handler = new SwitchHandler(this);
    @BindView(R.id.skip_circle)
    SkipAdCircle skipAdCircle;
    SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Name of the cached ad file, read from preferences under start_ad_f; empty means no ad is
     * shown.
     */
    private String fileName;
    /**
     * Link type of the cached ad; 1 opens goods by `sid`, 3 opens `adUrl`, and it defaults to 3
     * when nothing is stored.
     */
    private int type;
    private String sid;
    String adUrl;
    private AdCoopenBean adBean;
    /**
     * Set by the first `finishThis` call; later calls return at once.
     */
    private boolean nextStarted;

    @Override
    public void initView() {
        // Starts the one-second loop; the startup sequence runs on the second tick, about a second
        // after this call.
        handler.sendEmptyMessage(293);
    }

    /**
     * Turns a deep-link URI into a sticky `LaunchEvent`, so the screen opened next can still
     * receive it after this activity is gone.
     */
    public void onEventNotification() {
        Uri uri = getIntent().getData();
        if(uri != null){
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("type");
            // A null `id` also passes this check, because only the empty string is rejected.
            if (!"".equals(id)) {
                // Type 21 and unknown types post nothing but still go on to the next screen; type
                // 30 sends the activityUrl parameter as a web event.
                switch (type == null ? "" : type) {
                    case "9":
                        EventBus.getDefault().postSticky(new LaunchEvent("article", id));
                        break;
                    case "20":
                        EventBus.getDefault().postSticky(new LaunchEvent("goods", id));
                        break;
                    case "21":
                        break;
                    case "30":
                        String activityUrl = uri.getQueryParameter("activityUrl");
                        EventBus.getDefault().postSticky(new LaunchEvent("web", activityUrl, ""));
                        break;
                }
                // Leaves the splash at once for a deep link, cutting the ad countdown short.
                finishThis();
            }
        }
    }

    private void loadStartAdPic() {
        // With no cached ad, the splash ends immediately instead of showing a ring.
        if ("".equals(fileName) || !FileUtil.isFileExists(fileName)) {
            finishThis();
            return;
        }
        File filePath = new File(AppConfig.getInstance().getCacheDir(), fileName);
        // The ring may be null after unbinding, so every use is checked.
        if (null != skipAdCircle) {
            skipAdCircle.setVisibility(View.VISIBLE);
        }
        //跳过图片的进度条
        handler.sendEmptyMessageDelayed(291, 250);
        // Scales the cached file to the screen size, 50 pixels taller, with a center crop.
        Glide.with(this)
                .load(new File(AppConfig.getInstance().getCacheDir(), fileName))
                .centerCrop()
                .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() + 50)
                .into(imStartAd);
    }

    /**
     * Loads what the previous launch saved in `downLoadPic`, so the ad shown now is always the one
     * fetched on an earlier run.
     */
    private void initSharedPreference() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        fileName = SharedPreferenceUtil.getInstance().getString("start_ad_f", "");
        type = SharedPreferenceUtil.getInstance().getInt("start_ad_type", 3);
        sid = sharedPreferenceUtil.getString("start_ad_sid", "");
        adUrl = sharedPreferenceUtil.getString("start_ad_url", "");
    }

    /**
     * Result only affects preferences and files for the next launch; the current screen keeps
     * showing the already-loaded picture.
     */
    private void getAdCoopen() {
        HttpUtil.getInstance().getReadInterface()
                .getAdCoopen(ReadHelper.getHeaders(), AppConfig.getInstance().getChannel())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<AdCoopenBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AdCoopenBean bean) {
                        // Accepts only code 200 with data and a non-empty image path; anything
                        // else clears start_ad_f, so the next launch shows no ad.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getAdImage())) {
                            String[] split = bean.getData().getAdImage().split("/");
                            // A path made only of slashes splits into an empty array and clears
                            // the cached name.
                            if (split.length == 0) {
                                sharedPreferenceUtil.putString("start_ad_f", "");
                                return;
                            }
                            adBean = bean;
                            adSetValue(bean, 0);
                            // The local file name is the last path segment: "img/a/start.jpg"
                            // becomes "start.jpg".
                            String fileName = split[split.length - 1];
                            // The link address goes into both `sid` and `out_addr`; `downLoadPic`
                            // keeps one of them depending on the type.
                            RootStartAd.ColumnsBean columnsBean = new RootStartAd.ColumnsBean();
                            columnsBean.setPic(bean.getData().getAdImage());
                            columnsBean.setType(bean.getData().getLinkType());
                            columnsBean.setAd_id(bean.getData().getAdId());
                            columnsBean.setSid(bean.getData().getLinkAddress());
                            columnsBean.setOut_addr(bean.getData().getLinkAddress());
                            downLoadPic(fileName, columnsBean);
                        } else {
                            sharedPreferenceUtil.putString("start_ad_f", "");
                        }
                    }
                });
    }

    /**
     * 广告统计字符串
     * 时间+pv-广告位类型-广告id-渠道-1-ip
     * 时间+uv-广告位类型-广告id-渠道-1-ip
     * 时间+click-广告位类型-广告id-渠道-1-ip
     */
    @SuppressLint("SimpleDateFormat")
    private void adSetValue(AdCoopenBean bean, int type) {
        // Builds pv, uv and click strings as yyyyMMdd + kind + "-" + slot type + "-" + ad id + "-"
        // + channel + "-1-" + IPv4 address.
        if (bean != null) {
            String type2 = "";
            // Link type 7 gives slot type "2" and any other gives "1"; for example, type 7, ad 5
            // and channel c give "...pv-2-5-c-1-...".
            if (!TextUtils.isEmpty(bean.getData().getLinkType() + "")) {
                if ((bean.getData().getLinkType() + "").equals("7")) {
                    type2 = "2";
                } else {
                    type2 = "1";
                }
            } else {
                type2 = "1";
            }
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String pvStr = format.format(date) + "pv-" + type2 + "-" + bean.getData().getAdId() + "-" + bean.getData().getAdChannel() + "-" + "1-" + NetworkUtils.getIPAddress(true);
            String uvStr = format.format(date) + "uv-" + type2 + "-" + bean.getData().getAdId() + "-" + bean.getData().getAdChannel() + "-" + "1-" + NetworkUtils.getIPAddress(true);
            String clickStr = format.format(date) + "click-" + type2 + "-" + bean.getData().getAdId() + "-" + bean.getData().getAdChannel() + "-" + "1-" + NetworkUtils.getIPAddress(true);
        }
    }

    /**
     * Tapping the ad posts a sticky navigation event for the cached target; tapping the ring only
     * skips ahead.
     */
    @OnClick({R.id.im_start_ad, R.id.skip_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_start_ad:
                if (adBean != null) {
                    adSetValue(adBean, 1);
                }
                // Uses the type saved on the previous launch, not the freshly fetched `adBean`,
                // which may be for a different ad.
                switch (type) {
                    case 1:
                        if (!TextUtils.isEmpty(sid)) {
                            EventBus.getDefault().postSticky(new LaunchEvent("goods", sid));
                        }
                        break;
                    case 3:
                        //外链活动
                        if (!TextUtils.isEmpty(adUrl)) {
                            EventBus.getDefault().postSticky(new LaunchEvent("web", adUrl, ""));
                        }
                        break;
                }
                finishThis();
                break;

            case R.id.skip_circle:
                finishThis();
                break;
        }
    }

    /**
     * Decides the next screen from login state: logged in opens `MainActivity` and closes the
     * splash; otherwise it opens a login screen.
     */
    public void finishThis() {
        // 没有广告时 loadStartAdPic 已经打开下一页, 深链接的 onEventNotification 不再打开第二次
        if (nextStarted) {
            return;
        }
        nextStarted = true;
        if (AppConfig.getInstance().isLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // A ready SIM card selects the one-key login flow; without one, the regular login
            // screen is opened with arguments 0 and "".
            if (PhoneUtils.isSimCardReady()) {
                OneKeyLoginActivity.launch(this);
            } else {
                LoginActivity.launch(this, 0, "");
            }
        }
        // Clears all pending messages, which stops both the one-second loop and the ring ticks.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the ad file and its link settings for the next launch; the preferences are written
     * only after the file has been fully written.
     */
    private void downLoadPic(final String nowfileName, final RootStartAd.ColumnsBean rootStartAd) {
        if (!FileUtil.isFileExists(nowfileName)) {

            // A path that does not start with "http" is appended to a fixed base address.
            String url = rootStartAd.getPic().startsWith("http") ? rootStartAd.getPic() : "http://www.cloud.example/cloud/" + rootStartAd.getPic();
            HttpUtil.getInstance().getReadInterface()
                    .fileDownland(url)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // Runs on an IO thread; an error thrown by the stream call is ignored
                            // and leaves the previous preferences unchanged.
                            try {
                                InputStream is = responseBody.byteStream();
                                File file = new File(AppConfig.getInstance().getCacheDir(), nowfileName);
                                FileOutputStream fos = new FileOutputStream(file);
                                BufferedInputStream bis = new BufferedInputStream(is);
                                // Copies the body into the cache directory 1 KB at a time, under
                                // the same name `loadStartAdPic` later looks up.
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = bis.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                    fos.flush();
                                }
                                fos.close();
                                bis.close();
                                is.close();
                                //保存
                                sharedPreferenceUtil.putString("start_ad_f", nowfileName);
                                // Type 3 stores the external address as `adUrl`; every other type
                                // stores `sid`.
                                sharedPreferenceUtil.putInt("start_ad_type", rootStartAd.getType());
                                if (rootStartAd.getType() == 3) {
                                    sharedPreferenceUtil.putString("start_ad_url", rootStartAd.getOut_addr());
                                } else{
                                    sharedPreferenceUtil.putString("start_ad_sid", rootStartAd.sid);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // If the file already exists, it is not downloaded again, but its link settings are
            // still updated.
            sharedPreferenceUtil.putString("start_ad_f", nowfileName);
            sharedPreferenceUtil.putInt("start_ad_type", rootStartAd.getType());
            if (rootStartAd.getType() == 3) {
                sharedPreferenceUtil.putString("start_ad_url", rootStartAd.getOut_addr());
            } else {
                sharedPreferenceUtil.putString("start_ad_sid", rootStartAd.sid);
            }
        }
    }

    /**
     * Static and holding only a weak reference, so delayed messages do not keep a finished
     * activity reachable.
     */
    public static class SwitchHandler extends Handler {
        private WeakReference<LaunchActivity> mWeakReference;
        /**
         * Decremented on each one-second tick; it equals zero only on the second tick, so the
         * startup sequence runs once.
         */
        private long countdown = 2;

        SwitchHandler(LaunchActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the activity has already been collected.
            final LaunchActivity mainActivity = mWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            if (msg.what == 291 && mainActivity.skipAdCircle != null) {
                int progress = mainActivity.skipAdCircle.getProgress() + 1;
                mainActivity.skipAdCircle.setProgress(progress);
                // Keeps ticking every 250 ms until progress reaches `adTime * 4`, then leaves the
                // splash.
                if (progress < (mainActivity.adTime * 4)) {
                    if (mainActivity.handler != null)
                        mainActivity.handler.sendEmptyMessageDelayed(291, 250);
                } else {
                    mainActivity.finishThis();
                }
            }
            if (msg.what == 292) {
                mainActivity.finishThis();
            }
            if (msg.what == 293) {
                countdown = countdown - 1;
                // Reschedules itself every second until `finishThis` removes all messages.
                mainActivity.handler.sendEmptyMessageDelayed(293, 1000);
                // The sequence is skipped if the views are already unbound.
                if (countdown == 0 && mainActivity.skipAdCircle != null) {
                    mainActivity.skipAdCircle.setMax(mainActivity.adTime * 4);
                    // Order matters: preferences must be read before `loadStartAdPic` checks
                    // `fileName`, and a deep link is handled last so it can end a ring that has
                    // already started.
                    mainActivity.initSharedPreference();
                    mainActivity.getAdCoopen();
                    mainActivity.loadStartAdPic();
                    mainActivity.onEventNotification();
                }
            }
        }
    }

    @Override
    public int getLayout() {
        // The layout must contain `im_start_ad` and `skip_circle`, because the binding requires
        // both views.
        return R.layout.item_fans_order_layout;
    }
}
