/*
 * Singleton that opens the customer-service chat SDK. It first asks for storage and phone-state
 * permissions, then starts either a plain chat, a chat carrying a goods card, or a chat tied to an
 * order. Each open* method stores its arguments in fields and requests permissions with its own
 * code. PermissionDispose then calls onSuccess, which reads those fields back and dispatches by
 * code, so the latest open* call's arguments are the ones used. Separate methods fetch the unread
 * message count and show it on a badge view.
 */
package shop.much.yanwei.util;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.CardInfo;
import com.moor.imkf.utils.MoorUtils;

import java.net.URLEncoder;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.base.PermissionDispose;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.encode.BASE64Encoder;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.RedPointView;

public class CustomerUtil implements PermissionDispose.OnPermissionListener  {
    /**
     * Requested before every chat launch; if they are refused, onFinal shows a toast instead of
     * opening chat.
     */
    public static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private String userName;
    private String userSid;
    private FragmentActivity activity;
    /**
     * These fields carry the arguments of the latest open* call across the asynchronous permission
     * request. Because the object is a singleton, a newer call overwrites values an earlier,
     * still-pending request would read.
     */
    private GoodsDetailBean.DataBean good;
    private View tvRead;
    private String orderId;


    public static CustomerUtil getInstance() {
        return CoustomerHelper.instance;
    }

    public static class CoustomerHelper {
        /**
         * The holder class delays creating the instance until getInstance is first called.
         */
        private static CustomerUtil instance = new CustomerUtil();
    }

    public void initSdk(FragmentActivity activity) {
        MoorUtils.init(activity.getApplication());
    }

    /**
     * The user name is resolved only while it is empty, so after the first success it keeps its
     * value for the life of the singleton. The ID is recomputed on every call.
     */
    private void configUserInfo() {
        if (TextUtils.isEmpty(userName)) {
            userName = AppConfig.getInstance().getNickName();
        }

        //客服自定义获取用户ID
        userSid = AppConfig.getInstance().getUserSid();
        String channel = AppConfig.getInstance().getChannel();
        // The chat user ID is the Base64 of "sid/channel", so the same user on different channels
        // gets different IDs.
        userSid = new BASE64Encoder().encode((userSid + "/" + channel).getBytes());

        if (TextUtils.isEmpty(userName)) {
            // Used when no nickname is available: channel name followed by phone number.
            userName = AppConfig.getInstance().getChannelName() + AppConfig.getInstance().getPhone();
        }
    }

    @Override
    public void onSuccess(int requestCode, Map<String, Integer> grantResults) {
        // These codes must match those passed to requestPermission in the open* methods; 20 only
        // grants permissions and opens nothing.
        switch (requestCode) {
            case 20://初始化  不做跳转
                break;
            case 18://非订单详情商品或订单选择
                startChat(activity);
                break;
            case 19://商品详情
                startChatGoods(activity, good, tvRead);
                break;
            case 21://订单详情商品
                startChatOrder(activity, orderId);
                break;
            default: //非订单详情商品或订单选择
                startChat(activity);
                break;
        }
    }

    @Override
    public void onFinal(int requestCode, Map<String, Integer> grantResults) {
        ToastUtil.showBottom("请开启SDCard权限");
    }

    public void openChat(FragmentActivity activity) {
        this.activity = activity;
        PermissionDispose.init(activity, this).requestPermission(18, permissions);
    }

    public void openChatGoods(FragmentActivity activity, GoodsDetailBean.DataBean good, View tvRead) {
        this.activity = activity;
        this.good = good;
        this.tvRead = tvRead;
        PermissionDispose.init(activity, this).requestPermission(19, permissions);
    }

    public void openChatOrder(FragmentActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
        PermissionDispose.init(activity, this).requestPermission(21, permissions);
    }

    /**
     * 开始接入 非商品打开
     */
    private void startChat(FragmentActivity activity) {
        // configUserInfo must run before the helper starts, because userName and userSid are
        // passed to initSdkAndStartChat.
        if (activity != null) {
            configUserInfo();
            KfStartHelper helper = new KfStartHelper(activity);
            helper.setAccessId("YOUR_MOOR_ACCESS_ID");
            helper.setAppInfo(activity.getResources().getString(R.string.app_name) + "v1.2.6");
            helper.initSdkAndStartChat(userName, userSid);
        }
    }

    /**
     * 开始接入 商品打开
     */
    private void startChatGoods(FragmentActivity activity, GoodsDetailBean.DataBean good, View tvRead) {
        // Does nothing unless the activity, goods and unread view are all present.
        if (activity != null && good != null && tvRead != null) {
            configUserInfo();
            //定义顾客信息
            KfStartHelper helper = new KfStartHelper(activity);


            /**初始化卡片消息*/
            String rui = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "mall/goods-details?spuSid=" +good.getSid() + "&channelSid=" + AppConfig.getInstance().getChannel();
            // The card is first built with the raw URL; if URL-encoding throws, that card is kept
            // and the chat still opens.
            CardInfo cardBean = new CardInfo (good.getMainImagePath(), good.getTitle(), good.getSubTitle(), "价格 " + good.getSellingPrice(),rui);
            try {
                cardBean = new CardInfo (good.getMainImagePath(), good.getTitle(), good.getSubTitle(), "价格 " + good.getSellingPrice(),URLEncoder.encode(rui, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setCard(cardBean);
            /**
             * 设置卡片消息的保存方式
             */
            helper.setSaveMsgType(0);
            helper.setAccessId("YOUR_MOOR_ACCESS_ID");
            helper.setAppInfo(activity.getResources().getString(R.string.app_name) + "v1.2.6");
            helper.initSdkAndStartChat(userName, userSid);

            // Hides the unread indicator once the chat is opened from goods details.
            tvRead.setVisibility(View.GONE);
        }
    }

    /**
     * 开始接入 订单打开
     *
     * @param orderId 订单ID
     */
    private void startChatOrder(FragmentActivity activity, String orderId) {
        // An empty order ID means no chat is started.
        if (activity != null && !TextUtils.isEmpty(orderId)) {
            //定义顾客信息
            configUserInfo();
            KfStartHelper helper = new KfStartHelper(activity);
            helper.setAccessId("YOUR_MOOR_ACCESS_ID");
            helper.setAppInfo(activity.getResources().getString(R.string.app_name) + "v1.2.6");
            helper.setOrderId(orderId);
            helper.initSdkAndStartChat(userName, userSid);
        }
    }


    public interface OnUnRedMessage {
        void onUnRed(int count);
    }

    public void getUnReadCount(FragmentActivity activity, OnUnRedMessage redMessage) {
        // Asks the service only when isInitForUnread reports the SDK ready; otherwise the count is
        // reported as 0 at once. The callback runs whenever the service answers.
        if (MoorUtils.isInitForUnread(activity)) {
            IMChatManager.getInstance().getMsgUnReadCountFromService(count -> {
                redMessage.onUnRed(count);
            });
        } else {
            redMessage.onUnRed(0);
        }
    }

    public void getUnReadView(FragmentActivity activity, View tvMessage) {
        if (MoorUtils.isInitForUnread(activity)) {
            IMChatManager.getInstance().getMsgUnReadCountFromService(count -> {
                showVisibleView(count, tvMessage);
            });
        } else {
            showVisibleView(0, tvMessage);
        }
    }

    private void showVisibleView(int count, View cshTips) {
        // A badge is shown for any positive count and hidden for zero.
        if (count > 0) {
            cshTips.setVisibility(View.VISIBLE);
        } else {
            cshTips.setVisibility(View.GONE);
        }
    }

    /**
     * 设置订单时时展示未读消息
     */
    public void getUnReadCountView(FragmentActivity activity, RedPointView tvMessage) {
        if (MoorUtils.isInitForUnread(activity)) {
            IMChatManager.getInstance().getMsgUnReadCountFromService(count -> {
                showCountView(count, tvMessage);
            });
        } else {
            showCountView(0, tvMessage);
        }
    }

    private void showCountView(int count, RedPointView tvMessage) {
        if (count > 0) {
            tvMessage.setVisibility(View.VISIBLE);
            // The view is made visible before show(count) draws the number.
            tvMessage.show(count);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }
}
