/*
 * A process-wide singleton that registers this device for push and controls how incoming messages
 * are shown and handled. register stores the context, then initPush installs the message and click
 * handlers before it asks the agent for a device token. Only after that do the Huawei, Xiaomi and
 * Meizu channel registrars run. The registration outcome is announced by broadcast, and
 * custom-action clicks go to an optional PushMessageCallBack. setAlias binds a user to this device
 * and relies on the context that register stored.
 */
package com.pribenix.push;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.pribenix.push.umlibrary.R;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {
    private static final String TAG = "PushHelper";
    /**
     * Set by initPush. setAlias fills it from the stored context if it is still null.
     */
    private PushAgent mPushAgent;
    /**
     * Bound to the main looper, so any work posted to it runs on the UI thread.
     */
    private Handler handler;
    private Context context;

    /**
     * The instance is held in the nested Push class and is created when that class first loads, so
     * every caller gets the same object.
     */
    public static PushHelper getInstance() {
        return Push.mInstance;
    }

    public static class Push {
        public static PushHelper mInstance = new PushHelper();
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void register(Context context) {
        // A null context is ignored without any action, so nothing is initialised.
        if (null == context) {
            return;
        }
        this.context = context;
        // initPush must run first because it creates mPushAgent and the handler that the installed
        // callbacks use.
        initPush();
        // huaweiRegist casts the context to Application, so register expects the application
        // context and not an Activity.
        huaweiRegist();
        xiaomiRegist();
        meizuRegist();
    }

    /**
     * 设置用户别名
     *
     * @param userSid userSid
     * @param userID  userID
     */
    public void setAlias(final String userSid, final String userID) {
        if (mPushAgent == null) {
            mPushAgent = PushAgent.getInstance(context);
        }
        //先删除再设置
        mPushAgent.deleteAlias(userSid, userID, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                mPushAgent.setAlias(userSid, userID, new UTrack.ICallBack() {

                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Log.i(TAG, "lunch isSuccess=" + isSuccess);
                        Log.i(TAG, "设置别名成功" + userSid);
                    }
                });
            }
        });
    }

    /**
     * Null by default. While it is null, custom-action clicks are dropped.
     */
    private PushMessageCallBack mPushMessageCallBack;

    public void setPushMessageCallBack(PushMessageCallBack pushMessageCallBack) {
        mPushMessageCallBack = pushMessageCallBack;
    }

    /**
     * 初始化友盟推送
     */
    private void initPush() {
        mPushAgent = PushAgent.getInstance(context);
        handler = new Handler(context.getMainLooper());
        //设置通知声音
        mPushAgent.setNotificationPlaySound(1);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The click report is posted to the main-thread handler and does not run on the
                // thread that delivered the message.
                handler.post(new Runnable() {
                    @Override
                    public void run() { //对自定义消息上报点击
                        UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
                    }
                });
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // A message with builder_id 1 gets the notification_view layout, filled with its
                // title, text and both icons. Any other id, for example 0, falls back to the
                // agent's default notification.
                switch (uMessage.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, uMessage.title);
                        myNotificationView.setTextViewText(R.id.notification_text, uMessage.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, uMessage));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, uMessage));
                        // The small icon is set on the builder as well as on the RemoteViews
                        // because Android needs it for the status bar. Auto-cancel removes the
                        // notification once it is tapped.
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, uMessage))
                                .setTicker(uMessage.ticker)
                                .setAutoCancel(true);
                        return builder.getNotification();
                    default:
                        return super.getNotification(context, uMessage);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // Only the custom-action case is overridden. The message's extras and ID go to the
            // callback from setPushMessageCallBack, if one is set.
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                if (mPushMessageCallBack != null) {
                    mPushMessageCallBack.handleClickMessageIntent(msg.extra, msg.message_id);
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Runs after both handlers are installed, so they are in place before the device token is
        // requested.
        registPush();
    }

    /**
     * 向友盟推送注册device_token
     */
    private void registPush() {
        mPushAgent.setResourcePackageName("shop.much.yanwei");
        // Success and failure send the same UPDATE_STATUS_ACTION broadcast with no extras.
        // Receivers therefore learn only that registration has finished, not whether it succeeded.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "device token: " + deviceToken);
                context.sendBroadcast(new Intent(PushConfig.UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "register failed: " + s + " " + s1);
                context.sendBroadcast(new Intent(PushConfig.UPDATE_STATUS_ACTION));
            }
        });
    }

    /**
     * 华为推送注册
     */
    private void huaweiRegist() {
        HuaWeiRegister.register((Application) context);
    }

    /**
     * 小米推送注册
     */
    private void xiaomiRegist() {
        // The Xiaomi and Meizu registrars take their app ID and key from PushConfig, while the
        // Huawei registrar takes only the Application.
        MiPushRegistar.register(context, PushConfig.APP_XIAO_MI, PushConfig.KEY_XIAO_MI);
    }

    /**
     * 魅族推送注册
     */
    private void meizuRegist() {
        MeizuRegister.register(context, PushConfig.APP_MEI_ZU, PushConfig.KEY_MEI_ZU);
    }
}
