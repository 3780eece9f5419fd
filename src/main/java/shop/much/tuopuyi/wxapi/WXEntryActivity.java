package shop.much.tuopuyi.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import shop.much.yanwei.architecture.loginSign.bean.WxLoginEvent;
import shop.much.yanwei.architecture.loginSign.bean.WxOneKeyEvent;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.util.GsonUtil;

/**
 * Receives WeChat callbacks; mini-program launches and everything else go to the Umeng parent,
 * sign-in results become EventBus events.
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            super.onResp(resp);
            String extMsg = (((WXLaunchMiniProgram.Resp) resp).extMsg);//对应 小程序组件 <button open-type="launchApp"
            // bindlaunchapp="handleLaunchApp"> 中的 app-parameter 属性
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The auth response is serialized to JSON to read its code; a missing code throws, is
            // only printed, and then no event is posted and the activity is closed.
            try {
                JSONObject jsonObject = new JSONObject(GsonUtil.GsonString(resp));
                String code = jsonObject.getString("code");
                // 0: 授权来自一键登录页
                if (MuchApplication.tApp.getWxAuthFromePage() == 0) {
                    EventBus.getDefault().post(new WxOneKeyEvent(code));
                } else {
                    EventBus.getDefault().post(new WxLoginEvent(code));
                }
                finish();

            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }

        } else {
            super.onResp(resp);
        }

    }
}
