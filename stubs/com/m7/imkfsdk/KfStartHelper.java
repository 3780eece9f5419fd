// Stand-in for the 7moor customer-service chat (not served here): only the members the app calls.
// There is no chat server here, so initSdkAndStartChat cannot open a conversation. Choice: it does not
// start a chat screen; it keeps what the app passed (access id, user, card, order; readable with the
// getters; the last user is also written to the SDK preferences, SharedPreferenceUtil) and
// shows a Toast saying that online customer service is unavailable, so the tap is not silently lost.
// No init callback is reported: the app's code waits for none.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

import com.m7.imkfsdk.utils.SharedPreferenceUtil;
import com.moor.imkf.model.entity.CardInfo;

public class KfStartHelper {

    public static final String UNAVAILABLE_MESSAGE = "在线客服暂不可用，请稍后再试";

    private final Activity activity;
    private String accessId;
    private String appInfo;
    private CardInfo card;
    private int saveMsgType;
    private String orderId;
    private String userName;
    private String userId;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setCard(CardInfo card) {
        this.card = card;
    }

    public void setSaveMsgType(int saveMsgType) {
        this.saveMsgType = saveMsgType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** Would log the user in and open the chat; here it records the request and says the service is unavailable. */
    public void initSdkAndStartChat(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
        if (activity == null) {
            return;
        }
        SharedPreferenceUtil preferences = SharedPreferenceUtil.getInstance();
        preferences.init(activity);
        preferences.putString("kf_user_name", userName);
        preferences.putString("kf_user_id", userId);
        if (!activity.isFinishing()) {
            Toast.makeText(activity, UNAVAILABLE_MESSAGE, Toast.LENGTH_SHORT).show();
        }
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public CardInfo getCard() {
        return card;
    }

    public int getSaveMsgType() {
        return saveMsgType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
