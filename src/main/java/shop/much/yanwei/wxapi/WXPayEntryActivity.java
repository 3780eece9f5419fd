/*
 * Receives WeChat payment callbacks and turns them into PayEvent posts on EventBus. The SDK handle
 * is created in onCreate and is given both the launching intent and any later intent from
 * onNewIntent. It calls back into onReq, which only logs, or into onResp, which maps the result
 * code and then closes the activity.
 */
package shop.much.yanwei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.architecture.pay.bean.PayEvent;
import shop.much.yanwei.util.GsonUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private IWXAPI api;

    private static int TIME = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onNewIntent, which reuses this handle; handleIntent passes the intent's
        // payload to onReq or onResp on this instance.
        api = WXAPIFactory.createWXAPI(this, AccountConfig.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent pointing at the latest callback rather than
        // the one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("tag", "resp102=" + GsonUtil.GsonString(req));
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("tag", "resp103=" + GsonUtil.GsonString(resp));
        // Only payment responses are mapped by error code; any other response type is reported as
        // ERROR.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //支付成功
                    EventBus.getDefault().post(new PayEvent(PayEvent.Pay.SUCCESS));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //取消支付
                    EventBus.getDefault().post(new PayEvent(PayEvent.Pay.CANCEL));
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    //支付失败
                    EventBus.getDefault().post(new PayEvent(PayEvent.Pay.FAILED));
                    break;
                // Denied, unsupported and unlisted codes post no event, so listeners hear nothing
                // for them.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                default:
                    break;
            }
        } else {
            //支付异常
            EventBus.getDefault().post(new PayEvent(PayEvent.Pay.ERROR));
        }

        // Runs for every response, including those that posted nothing.
        finish();
    }
}
