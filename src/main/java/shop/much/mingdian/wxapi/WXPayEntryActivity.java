/*
 * Receives WeChat Pay results and republishes them as a PayEvent on the EventBus, then closes
 * itself. onCreate and onNewIntent both hand the current intent to the WeChat API, which calls
 * back onReq or onResp on this activity.
 */
package shop.much.mingdian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.architecture.pay.bean.PayEvent;
import shop.much.yanwei.util.Logl;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private static int TIME = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API must exist before handleIntent runs; onNewIntent reuses this field and so
        // depends on onCreate having set it.
        api = WXAPIFactory.createWXAPI(this, AccountConfig.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer result intent instead of the
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logl.d(req.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        Logl.d("onPayFinish, errCode = " + resp.errCode);
        // errCode 0, -1 and -2 map to SUCCESS, FAILED and CANCEL; any other code on a pay response
        // posts nothing, while a response of any other type posts ERROR.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    // 成功
                    EventBus.getDefault().post(new PayEvent(PayEvent.Pay.SUCCESS));
                    break;
                case -1:
                    // 错误
                    EventBus.getDefault().post(new PayEvent(PayEvent.Pay.FAILED));
                    break;
                case -2:
                    // 用户取消
                    EventBus.getDefault().post(new PayEvent(PayEvent.Pay.CANCEL));
                    break;

            }
        } else {
            EventBus.getDefault().post(new PayEvent(PayEvent.Pay.ERROR));
        }
        // The activity closes after every response, whether or not an event was posted.
        finish();
    }
}
