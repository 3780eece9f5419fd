// Stand-in for the Umeng share SDK's WeChat callback screen (not served here): only the members the app
// calls. The app's wxapi.WXEntryActivity extends it, overrides onResp, calls super.onResp and finishes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

/**
 * The screen WeChat opens to return a request's answer. It hands its intent to the WeChat SDK
 * (app id from {@link PlatformConfig#setWeixin}), which calls {@link #onReq}/{@link #onResp}; an
 * intent that did not come from WeChat is closed at once. No share waits for the answer here (see
 * ShareAction), so the default onReq/onResp just close the screen.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    protected IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PlatformConfig.getWeixinAppId(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (intent == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Umeng's version passes the answer to its WeChat handler, which then calls the share's
        // UMShareListener.
        finish();
    }
}
