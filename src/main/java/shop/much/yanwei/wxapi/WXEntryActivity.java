/*
 * Receives WeChat SDK callbacks through the WXCallbackActivity base and routes them by response
 * type, then closes itself. Mini-program returns go to the base handler and then open
 * LoadingDialogActivity. Authorisation responses have their code posted on EventBus as one of two
 * event types, chosen by a page flag on the application.
 */
package shop.much.yanwei.wxapi;

import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import shop.much.yanwei.architecture.loginSign.bean.WxLoginEvent;
import shop.much.yanwei.architecture.loginSign.bean.WxOneKeyEvent;
import shop.much.yanwei.base.LoadingDialogActivity;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.util.GsonUtil;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        Log.i("tag", "resp101=" + resp.getType());

        // 19: returned from a launched mini program
        if (resp.getType() == 19) {

            super.onResp(resp);

            String extremeData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            ActivityUtils.startActivity(LoadingDialogActivity.class);

        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //微信登录与快捷登录
            try {
                // The response is turned into JSON with Gson so the code field can be read by
                // name; a missing field throws and is caught below, so no event is posted.
                JSONObject jo = new JSONObject(GsonUtil.GsonString(resp));
                String wChatCode = jo.getString("code");
                // A page flag of 0 sends the code as a one-key login event; any other value sends
                // a normal login event.
                if (MuchApplication.tApp.getWxAuthFromePage() == 0) {
                    EventBus.getDefault().post(new WxOneKeyEvent(wChatCode));
                } else {
                    EventBus.getDefault().post(new WxLoginEvent(wChatCode));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onResp(resp);
        }

        // Runs after every branch, so this activity closes whether or not an event was posted.
        finish();

    }

}
