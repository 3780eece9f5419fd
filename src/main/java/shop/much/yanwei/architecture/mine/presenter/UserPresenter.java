/*
 * Groups the user account requests that several pages share; each page sets only the listener it
 * needs and calls the matching method. Every request is composed with RxUtils.rxSchedulerHelper
 * and answers through onError or onNext. A body counts as success only with code 200 and, for most
 * calls, non-null data. Customer info is written into AppConfig before the listener is told,
 * changeCustomerInfo chains into getCustomerInfo to refresh those values, and getPusherInfo
 * updates the stored commission type. Thrown errors become text through errorText, and a null body
 * becomes an empty message.
 */
package shop.much.yanwei.architecture.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.bean.UserInfoBean;
import shop.much.yanwei.architecture.mine.eum.UserType;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.PusherBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.channel.ChannelBean;
import shop.much.yanwei.channel.ChannelChangeBean;
import shop.much.yanwei.channel.ChannelView;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 用户信息: customer info (kept in AppConfig for the rest of the app), pusher info, unread message
 * count, login channels, profile changes, avatar upload and real-name list. Results go to the
 * listeners that are set; every listener may be null (MainActivity only refreshes AppConfig).
 */
public class UserPresenter {

    /**
     * 渠道列表每页条数
     */
    private static final int CHANNEL_PAGE_SIZE = 10;

    /**
     * Receives the customer info, pusher info and message count results; may be null.
     */
    private OnUserInfoListener onUserInfoListener;
    /**
     * Receives the channel switch and channel list results; may be null.
     */
    private ChannelView onChannelListener;
    /**
     * Shared by the profile change and the avatar upload, and both report failure through
     * onFailed.
     */
    private OnChangeUserInfoListener onChangeUserInfoListener;
    /**
     * Set only by the constructor, so an instance built without it never reports the real-name
     * list.
     */
    private OnRealNameListener onRealNameListener;

    /**
     * Instance without listeners; until the setters are called, results are dropped, although
     * getCustomerInfo still updates AppConfig.
     */
    public UserPresenter() {
    }

    /**
     * Used by RealNamePresenter to fetch the list for its own listener.
     */
    public UserPresenter(OnRealNameListener onRealNameListener) {
        this.onRealNameListener = onRealNameListener;
    }

    public void setOnUserInfoListener(OnUserInfoListener onUserInfoListener) {
        this.onUserInfoListener = onUserInfoListener;
    }

    public void setOnChannelListener(ChannelView onChannelListener) {
        this.onChannelListener = onChannelListener;
    }

    public void setOnChangeInfoListener(OnChangeUserInfoListener onChangeUserInfoListener) {
        this.onChangeUserInfoListener = onChangeUserInfoListener;
    }

    /**
     * 获取用户信息, 成功后写入 AppConfig
     */
    public void getCustomerInfo() {
        HttpUtil.getInstance().getApiService().getUserInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<MineInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onUserInfoListener != null) {
                            onUserInfoListener.onUserInfoFailed(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(MineInfoBean bean) {
                        // Success needs a body, code 200 and data, and saving to AppConfig comes
                        // before the listener call, so the listener already sees the new values
                        // there.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            saveCustomerInfo(bean.getData());
                            if (onUserInfoListener != null) {
                                onUserInfoListener.onUserInfoSucceed(bean.getData());
                            }
                        } else if (onUserInfoListener != null) {
                            // With a null body the listener gets an empty message; otherwise it
                            // gets the server's message.
                            onUserInfoListener.onUserInfoFailed(bean == null ? "" : bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Keeps the customer info where the other pages read it: the user's sid, names, avatar, phone, commission type,
     * user type and the member flag (members and employees see the employee price).
     */
    private void saveCustomerInfo(MineInfoBean.DataBean data) {
        AppConfig config = AppConfig.getInstance();
        // Sid and phone are overwritten only when the reply has them, so a reply without them
        // keeps the stored values.
        if (!TextUtils.isEmpty(data.getSid())) {
            config.setUserSid(data.getSid());
        }
        // Names and avatar are always written, with null replaced by an empty string, so a missing
        // value clears the stored one.
        config.setNickName(data.getNickname() == null ? "" : data.getNickname());
        config.setName(data.getName() == null ? "" : data.getName());
        config.setUserAvatar(data.getAvatarImagePath() == null ? "" : data.getAvatarImagePath());
        if (!TextUtils.isEmpty(data.getMobile())) {
            config.setPhone(data.getMobile());
        }
        // Commission type also keeps its stored value when the reply has none; getPusherInfo can
        // set it as well.
        if (!TextUtils.isEmpty(data.getCommissionType())) {
            config.setCommissionType(data.getCommissionType());
        }
        // The type is stored even when null. Example: MEMBER or EMPLOYEE makes the identity flag
        // true, while CUSTOMER or null makes it false.
        UserType userType = data.getUserType();
        config.setUserType(userType);
        config.setUserIdentity(userType == UserType.EMPLOYEE || userType == UserType.MEMBER);
    }

    /**
     * 获取推手(店主)信息
     */
    public void getPusherInfo() {
        HttpUtil.getInstance().getApiService().getPusherInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<PusherBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onUserInfoListener != null) {
                            onUserInfoListener.onPushInfoFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<PusherBean> bean) {
                        // Same success test as for customer info; only the commission type is kept
                        // from the pusher data.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            PusherBean pusherBean = bean.getData();
                            // An empty commission type leaves the stored one unchanged.
                            if (!TextUtils.isEmpty(pusherBean.getCommissionType())) {
                                AppConfig.getInstance().setCommissionType(pusherBean.getCommissionType());
                            }
                            if (onUserInfoListener != null) {
                                onUserInfoListener.onPushInfoSuccee(pusherBean);
                            }
                        } else if (onUserInfoListener != null) {
                            onUserInfoListener.onPushInfoFailed();
                        }
                    }
                });
    }

    /**
     * 未读消息数; 失败时不回调, 红点保持原样
     */
    public void getMessageCount(final Context context) {
        // Only an Activity context that is finishing suppresses the callback; any other kind of
        // Context never does.
        HttpUtil.getInstance().getApiService().messageCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<Integer> bean) {
                        // 页面已经关闭时不再回调
                        if (context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        // With code 200 a null count is reported as 0; other codes or a missing
                        // listener produce no callback.
                        if (bean != null && bean.getCode() == 200 && onUserInfoListener != null) {
                            Integer count = bean.getData();
                            onUserInfoListener.onMessageCallBack(count == null ? 0 : count);
                        }
                    }
                });
    }

    /**
     * 切换登录渠道
     */
    public void currentChannel(String channelSid) {
        // The channel sid is sent in a body that HttpUtil.createBody builds from this one-entry
        // map.
        Map<String, Object> params = new HashMap<>();
        params.put("channelSid", channelSid);
        HttpUtil.getInstance().getApiService().currentChannel(HttpUtil.createBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<ChannelChangeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onChannelListener != null) {
                            onChannelListener.onCurrentChannelError(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<ChannelChangeBean> bean) {
                        if (onChannelListener == null) {
                            return;
                        }
                        // Needs code 200 and data; otherwise the listener gets the server message,
                        // or an empty one for a null body.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            onChannelListener.onCurrentChannel(bean.getData());
                        } else {
                            onChannelListener.onCurrentChannelError(bean == null ? "" : bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 登录渠道列表, 分页: isFirst 取第一页, 否则取 channels 已有条数之后的一页。
     * A page shorter than the page size is the last one (onChannelEnd).
     */
    public void getChannelData(String mobile, boolean isFirst, List<ChannelBean> channels) {
        // A null list counts as nothing loaded, so the next page is 1.
        int loaded = channels == null ? 0 : channels.size();
        // Example: 20 channels loaded gives page 20 / 10 + 1 = 3, and 25 loaded also gives 3
        // because the integer division drops the remainder.
        int pageIndex = isFirst ? 1 : loaded / CHANNEL_PAGE_SIZE + 1;
        HttpUtil.getInstance().getApiService().getChannelData(mobile, pageIndex, CHANNEL_PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ChannelBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onChannelListener != null) {
                            onChannelListener.onChannelError(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ChannelBean>> bean) {
                        if (onChannelListener == null) {
                            return;
                        }
                        if (bean != null && bean.getCode() == 200) {
                            List<ChannelBean> list = bean.getData();
                            // Example: a page of exactly 10 goes to onChannelList, so more may
                            // follow, while 9 items, none or a null list go to onChannelEnd, which
                            // can therefore receive null.
                            if (list != null && list.size() >= CHANNEL_PAGE_SIZE) {
                                onChannelListener.onChannelList(list);
                            } else {
                                onChannelListener.onChannelEnd(list);
                            }
                        } else {
                            onChannelListener.onChannelError(bean == null ? "" : bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改用户信息 (昵称, 简介, 地区, 头像)
     */
    public void changeCustomerInfo(final UserInfoBean userInfo) {
        // The whole UserInfoBean becomes the request body through HttpUtil.createBody.
        HttpUtil.getInstance().getApiService().changeUserInfo(HttpUtil.createBody(userInfo))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onChangeUserInfoListener != null) {
                            onChangeUserInfoListener.onFailed(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        // The listener is told first, then getCustomerInfo reloads the profile,
                        // and that reload reports to onUserInfoListener, not to this listener.
                        if (bean != null && bean.getCode() == 200) {
                            if (onChangeUserInfoListener != null) {
                                onChangeUserInfoListener.onChangeSucceed(bean);
                            }
                            // 新的昵称和头像随后由 getCustomerInfo 写入 AppConfig
                            getCustomerInfo();
                        } else if (onChangeUserInfoListener != null) {
                            onChangeUserInfoListener.onFailed(bean == null ? "" : bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 上传头像
     */
    public void uploadUserImage(String filePath) {
        // Passes "Other" and a file part named "file" built from filePath; the path is not checked
        // here.
        HttpUtil.getInstance().getApiService()
                .uploadMallFile("Other", HttpUtil.prepareFilePart("file", filePath))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<UpImageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onChangeUserInfoListener != null) {
                            onChangeUserInfoListener.onFailed(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(UpImageBean bean) {
                        if (onChangeUserInfoListener == null) {
                            return;
                        }
                        // Success needs code 200 and data; the whole UpImageBean goes to
                        // onUploadSucceed, and nothing is saved to AppConfig here.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            onChangeUserInfoListener.onUploadSucceed(bean);
                        } else {
                            onChangeUserInfoListener.onFailed(bean == null ? "" : bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 实名认证列表
     */
    public void getRealNameData() {
        HttpUtil.getInstance().getApiService().getRealNameList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<RealNameBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onRealNameListener != null) {
                            onRealNameListener.onRealInfoFailed(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<RealNameBean>> bean) {
                        if (onRealNameListener == null) {
                            return;
                        }
                        // With code 200 a null list is replaced by an empty one, so the listener
                        // never gets null on success.
                        if (bean != null && bean.getCode() == 200) {
                            List<RealNameBean> list = bean.getData();
                            onRealNameListener.onRealInfoSucceed(list != null ? list : new ArrayList<RealNameBean>());
                        } else {
                            onRealNameListener.onRealInfoFailed(bean == null ? "" : bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Uses the exception's message, or the fixed network text when the exception or its message is
     * missing.
     */
    private static String errorText(Throwable e) {
        return e == null || TextUtils.isEmpty(e.getMessage()) ? "网络连接失败" : e.getMessage();
    }

    /**
     * Callbacks for getCustomerInfo, getPusherInfo and getMessageCount; the pusher failure
     * callback carries no message.
     */
    public interface OnUserInfoListener {
        void onUserInfoSucceed(MineInfoBean.DataBean bean);

        void onUserInfoFailed(String msg);

        void onPushInfoSuccee(PusherBean pusherBean);

        void onPushInfoFailed();

        void onMessageCallBack(int count);
    }

    /**
     * Shared by changeCustomerInfo and uploadUserImage, which send every failure to onFailed, so
     * the callback alone does not tell which request failed.
     */
    public interface OnChangeUserInfoListener {
        void onChangeSucceed(BaseResponseBean responseBean);

        void onUploadSucceed(UpImageBean responseBean);

        void onFailed(String msg);
    }

    /**
     * Extended by RealNamePresenter.OnRealNameListener; getRealNameData reports here.
     */
    public interface OnRealNameListener {
        void onRealInfoSucceed(List<RealNameBean> list);

        void onRealInfoFailed(String error);
    }
}
