/*
 * Application class that runs one startup sequence in onCreate. It publishes itself through tApp
 * and reads the saved environment name to pick a DomainStragety. It then sets up config and the
 * cache directory, the Realm database, the utility and logging libraries, and the push, sharing,
 * map and web view SDKs. The chosen environment, the ad counters and the login source live here
 * for the rest of the app to read.
 */
package shop.much.yanwei.base;

import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.pribenix.push.PushConfig;
import com.pribenix.push.PushHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import shop.much.yanwei.BuildConfig;
import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.domain.BetaStragety;
import shop.much.yanwei.domain.DevelopStragety;
import shop.much.yanwei.domain.DomainStragety;
import shop.much.yanwei.domain.ReleaseStragety;
import shop.much.yanwei.domain.SimStragety;
import shop.much.yanwei.domain.Sit1Stragety;
import shop.much.yanwei.domain.Sit2Stragety;
import shop.much.yanwei.domain.Sit3Stragety;

/**
 * The application: picks the server environment, then sets up config, storage, push, share and
 * the web view.
 */
public class MuchApplication extends BaseApplication {

    /**
     * Set at the start of onCreate; getInstanse returns null before that.
     */
    public static MuchApplication tApp;

    // 资讯广告: 开始位置, 结束位置, 当前计数 (每隔几篇文章取一次广告; 规则未到时每篇都取, 不能是 0: 它是取模的除数)
    public int adStart = 1;
    public int adEnd = 1;
    public int adCurrent;

    private DomainStragety domainStragety;
    // 微信授权来自哪个页面: 0 一键登录, 其他 微信登录
    private int wxAuthFromePage;

    public static MuchApplication getInstanse() {
        return tApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tApp = this;
        // MMKV must be initialised before defaultMMKV() is read on the next line.
        MMKV.initialize(this);
        // The environment is chosen only here, so a changed "domain" value takes effect on the
        // next start of the process.
        domainStragety = createDomainStragety(MMKV.defaultMMKV().decodeString("domain"));

        AppConfig.getInstance().init(this);
        // Falls back to the internal cache when getExternalCacheDir returns null because external
        // storage is unavailable.
        File cacheDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        AppConfig.getInstance().setCacheDir(cacheDir.getAbsolutePath());

        Realm.init(this);
        // Realm.init must come before the default configuration is set.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(AppConfig.REALM_NAME).build());
        Utils.init(this);
        if (BuildConfig.LOGGER) {
            Logger.addLogAdapter(new AndroidLogAdapter());
        }

        initPush();
        PlatformConfig.setWeixin(AccountConfig.APP_ID, AccountConfig.APP_SECRET);
        SDKInitializer.initialize(this);
        QbSdk.initX5Environment(this, null);
    }

    /**
     * 友盟推送: 点击通知时把消息内容作为粘性事件发给首页
     */
    private void initPush() {
        UMConfigure.init(this, PushConfig.PUSH_APP_KEY, AccountConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, PushConfig.PUSH_APP_SECRET);
        // postSticky keeps the last message, so a subscriber that registers later still receives
        // it.
        PushHelper.getInstance().setPushMessageCallBack((extra, messageId) -> EventBus.getDefault().postSticky(extra));
        PushHelper.getInstance().register(this);
    }

    /**
     * DomainPopu 保存的环境名 (MMKV "domain"), 默认正式环境
     */
    private static DomainStragety createDomainStragety(String domain) {
        // Empty and unknown names both give ReleaseStragety; for example "sit2" gives Sit2Stragety
        // and "prod" falls through to release.
        if (TextUtils.isEmpty(domain)) {
            return new ReleaseStragety();
        }
        switch (domain) {
            case "sim":
                return new SimStragety();
            case "test":
                return new BetaStragety();
            case "develop":
                return new DevelopStragety();
            case "sit1":
                return new Sit1Stragety();
            case "sit2":
                return new Sit2Stragety();
            case "sit3":
                return new Sit3Stragety();
            default:
                return new ReleaseStragety();
        }
    }

    public DomainStragety getDomainStragety() {
        return domainStragety;
    }

    public int getWxAuthFromePage() {
        return wxAuthFromePage;
    }

    public void setWxAuthFromePage(int wxAuthFromePage) {
        this.wxAuthFromePage = wxAuthFromePage;
    }
}
