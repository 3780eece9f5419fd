/*
 * Routes WeChat SDK responses that reach this Umeng-based callback activity. A type 1 response has
 * its code read and posted on the default EventBus as a one-key or login event, and then the
 * activity closes. Every other type goes to the base handler, including mini-program launches.
 */
package shop.much.huachengfei.wxapi;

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

public class WXEntryActivity extends WXCallbackActivity {

    /**
     * 微信回调
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //微信小程序回调
            super.onResp(resp);
            String extraData =((WXLaunchMiniProgram.Resp) resp).extMsg;
        } else {
            if (resp.getType()==1) {
                try {
                    // getString throws if the JSON has no code field. Control then lands in the
                    // catch, which still closes the activity but posts nothing.
                    JSONObject jsonObject = new JSONObject(GsonUtil.GsonString(resp));
                    String code = jsonObject.getString("code");
                    // A value of 0 posts WxOneKeyEvent; any other value, such as 1, posts
                    // WxLoginEvent.
                    if (MuchApplication.tApp.getWxAuthFromePage()==0){
                        EventBus.getDefault().post(new WxOneKeyEvent(code));
                    }else {
                        EventBus.getDefault().post(new WxLoginEvent(code));
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }else {
                super.onResp(resp);
            }

        }
    }
}
