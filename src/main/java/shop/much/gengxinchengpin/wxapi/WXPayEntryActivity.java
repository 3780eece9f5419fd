/*
 * Receives WeChat Pay results and rebroadcasts them as PayEvent values on the default EventBus.
 * onCreate builds the SDK handle for the configured app id and passes it the launching intent.
 * onNewIntent does the same for later intents, so each delivered response reaches onResp, which
 * posts an outcome and closes the activity.
 */
package shop.much.gengxinchengpin.wxapi;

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

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;
	private static int TIME = 100;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, AccountConfig.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent() calls see this one rather than the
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

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			// Only ERR_OK, ERR_USER_CANCEL and ERR_COMM post an event. Any other pay code posts
			// nothing, though the activity still finishes.
			switch (resp.errCode){
				case BaseResp.ErrCode.ERR_OK:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.SUCCESS));
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.CANCEL));
					break;
				case BaseResp.ErrCode.ERR_COMM:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.FAILED));
					break;
			}
		}else {
			EventBus.getDefault().post(new PayEvent(PayEvent.Pay.ERROR));
		}

		finish();
	}
}
