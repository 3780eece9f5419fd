/*
 * Builds and shows the group-buy popups: the invite/join dialog with a live countdown, a
 * group-status notice, a choice between another group and buying alone, and plain text or image
 * messages. Callers configure the one shared instance through chained setters (attach for the
 * Context, then setData, setStamp and the listeners) before calling a show method. Those settings
 * stay in place for later calls. Only showConfirmDialog stores its dialog and timer in fields, so
 * dismissDialog and cancelTimer act on that dialog alone; the other show methods create local
 * dialogs that close themselves. Every show method widens its dialog through setDialogSize after
 * show().
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.collage.CollageListFragment;
import shop.much.yanwei.architecture.shop.collage.CollageMemberEntity;
import shop.much.yanwei.architecture.shop.collage.ConfirmMemberAdapter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

public class BottomDialogHelper {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static BottomDialogHelper singleton;
    private Context mContext;
    private AlertDialog mAlertDialog;
    /**
     * The member shown by showConfirmDialog. It must be set before that call, which reads its
     * users, sid, counts and remaining time without a null check.
     */
    private CollageMemberEntity.Member data;
    /**
     * Wall-clock time in milliseconds that the countdown measures elapsed time against; a value of
     * 0 makes updateLimit show the ended state at once.
     */
    private long stamp;
    private CountDownTimer mCountDownTimer;
    /**
     * Join button of the current confirm dialog; updateLimit disables it when the time runs out.
     */
    private TextView collageBtn;
    private OnclickListener mOnclickListener;
    private OnJoinClickListener mOnJoinClickListener;

    public interface OnclickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    public interface OnJoinClickListener {
        void onJoinClickListener(String sid, boolean isJoined, int needPeopleNumber);
    }

    private BottomDialogHelper() {
    }

    /**
     * The first, unsynchronized check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that passed the first check from both creating one.
     */
    public static BottomDialogHelper getInstance() {
        if (singleton == null) {
            synchronized (BottomDialogHelper.class) {
                if (singleton == null) {
                    singleton = new BottomDialogHelper();

                }
            }
        }
        return singleton;
    }

    /**
     * The Context stays in the shared instance and is used by every later show call until it is
     * replaced.
     */
    public BottomDialogHelper attach(Context context) {
        mContext = context;
        return this;
    }

    public BottomDialogHelper setData(CollageMemberEntity.Member data) {
        this.data = data;
        return this;
    }

    public BottomDialogHelper setStamp(long stamp) {
        this.stamp = stamp;
        return this;
    }

    public BottomDialogHelper setListener(OnclickListener listener) {
        this.mOnclickListener = listener;
        return this;
    }

    public BottomDialogHelper setJoinListener(OnJoinClickListener listener) {
        this.mOnJoinClickListener = listener;
        return this;
    }

    /**
     * Closes only the confirm dialog held in mAlertDialog; its countdown timer is left as it is.
     */
    public void dismissDialog() {
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Cancelling the timer and setting it to null lets updateLimit start a fresh one without the
     * old one still writing into a view.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Splits milliseconds into days plus the remaining hours, minutes and seconds, and shows the
     * day part only when it is positive. Example: 90,061,000 ms gives 1天01:01:01, and 3,723,000 ms
     * gives 01:02:03.
     */
    private String formatTime(long timestamp) {
        int secondsInMilli = 1000;
        int minutesInMilli = secondsInMilli * 60;

        int seconds = (int) (timestamp % minutesInMilli / secondsInMilli);
        int minutes = (int) (timestamp % (60 * minutesInMilli) / minutesInMilli);
        int hours = (int) (timestamp % (24 * 60 * minutesInMilli) / (60 * minutesInMilli));
        int days = (int) (timestamp / (24 * 60 * minutesInMilli));

        String time = String.valueOf(timestamp / 100);

        time.substring(time.length() - 1);

        if (days > 0) {
            return String.format("%s天%02d:%02d:%02d", days, hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * 设置拼团弹框框大小
     */
    private void setDialogSize(Context context, AlertDialog dialog) {
        // Only the width is set, to 80% of the display width (864 px on a 1080-px-wide screen);
        // the height is left as the window has it.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 展示 邀人拼团弹框
     */
    public void showConfirmDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collage_confirm_dialog, null);
        TextView limitNumTv = view.findViewById(R.id.dialog_limit_num);
        TextView limitTimeTv = view.findViewById(R.id.dialog_limit_time);
        collageBtn = view.findViewById(R.id.collage_btn);

        RecyclerView memberList = view.findViewById(R.id.confirm_member_list);
        ConfirmMemberAdapter mAdapter = new ConfirmMemberAdapter(mContext);
        memberList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        memberList.setAdapter(mAdapter);

        // Copies the joined users and then adds one placeholder User with need=true for each open
        // slot, so the adapter shows filled avatars followed by empty ones. For example, 2 users
        // and needPeopleNumber 3 give 5 items.
        List<CollageMemberEntity.Member.User> tempList = new ArrayList<>();
        tempList.addAll(data.getUsers());
        //根据 PeopleNumber  显示空头像
        if (data.getNeedPeopleNumber() > 0) {
            for (int i = 0; i < data.getNeedPeopleNumber(); i++) {
                // User is an inner class of Member, which is an inner class of
                // CollageMemberEntity, so a fresh outer chain is built just to create the
                // placeholder.
                CollageMemberEntity.Member.User user = new CollageMemberEntity().new Member().new User();
                user.setNeed(true);
                tempList.add(user);
            }
        }

        mAdapter.updateItems(tempList);
        limitNumTv.setText("仅剩" + data.getNeedPeopleNumber() + "个名额,");
        // Members who have joined get the invite label and others get the join-now label. The same
        // isJoined value goes to the join listener so it can tell the two actions apart.
        if (data.isJoined()) {
            collageBtn.setText("邀人入团");
        } else {
            collageBtn.setText("立即参与");
        }
        // An empty remaining-time string is treated as 0, which updateLimit shows as ended.
        String time = data.getRemainingTimestamp();
        updateLimit(Long.valueOf(TextUtils.isEmpty(time) ? "0" : time), limitTimeTv);
        // Back and outside touches do not close this dialog. It closes through close_btn, through
        // the join button when a join listener is set, or through dismissDialog; only close_btn
        // also stops the timer.
        mAlertDialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTimer();
                mAlertDialog.dismiss();
            }
        });
        collageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a join listener the tap does nothing and the dialog stays open.
                if (null != mOnJoinClickListener) {
                    mOnJoinClickListener.onJoinClickListener(data.getSid(), data.isJoined(), data.getNeedPeopleNumber());
                    mAlertDialog.dismiss();
                }

            }
        });
        mAlertDialog.show();
        setDialogSize(mContext, mAlertDialog);
    }

    //展示参团 结束  倒计时
    private void updateLimit(final long limtTime, TextView view) {
        cancelTimer();
        if (limtTime > 0L) {
            if (stamp == 0) {
                view.setText(Util.getTimeEnd());
                collageBtn.setClickable(false);
                collageBtn.setTextColor(ContextCompat.getColor(mContext, R.color.can_not_click));
                return;
            }
            view.setText(formatTime(limtTime));
            // Ticks every 100 ms, and each tick works out the remaining time from the wall clock
            // instead of millisUntilFinished. This also subtracts time that passed before the
            // timer started: with limtTime 60,000 and stamp set 5,000 ms ago, the first tick shows
            // 00:00:55.
            mCountDownTimer = new CountDownTimer(limtTime, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long delta = limtTime - (System.currentTimeMillis() - stamp);
                    // Ticks with no time left are skipped, so the last value stays on screen until
                    // onFinish writes the end text.
                    if (delta > 0L) {
                        view.setText(formatTime(delta));
                    }
                }

                @Override
                public void onFinish() {
                    view.setText(Util.getTimeEnd());
                    collageBtn.setClickable(false);
                    collageBtn.setTextColor(ContextCompat.getColor(mContext, R.color.can_not_click));
                }
            }.start();
        } else {
            view.setText(Util.getTimeEnd());
            collageBtn.setClickable(false);
            collageBtn.setTextColor(ContextCompat.getColor(mContext, R.color.can_not_click));
        }
    }

    /**
     * 展示自己开团进团是否成功弹框
     * 显示弹框  确定按钮  展示团队列表  baseFragment 不为null
     */
    public void showGroupStatusDialog(String message, BaseFragment baseFragment) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collage_warn_dialog, null);
        TextView messageTv = view.findViewById(R.id.message_tv);
        TextView collageBtnView = view.findViewById(R.id.collage_btn);

        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        messageTv.setText(message);

        collageBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseFragment != null) {
                    baseFragment.start(CollageListFragment.newInstance());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        setDialogSize(mContext, dialog);
    }

    /**
     * Both buttons dismiss the dialog first and then call the left or right method of the
     * OnclickListener, if one is set; touching outside does not close it.
     */
    public void showGuideBySelf() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collage_end_dialog, null);
        TextView otherCollageBtn = view.findViewById(R.id.other_collage_btn);
        TextView buySelfBtn = view.findViewById(R.id.buy_self_btn);

        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        otherCollageBtn.setOnClickListener((v) -> {
            dialog.dismiss();
            if (mOnclickListener != null) {
                mOnclickListener.onLeftBtnClick();
            }
        });
        buySelfBtn.setOnClickListener((v) -> {
            dialog.dismiss();
            if (mOnclickListener != null) {
                mOnclickListener.onRightBtnClick();
            }
        });
        dialog.show();
        setDialogSize(mContext, dialog);
    }

    /**
     * The close icon is the only control in this dialog that closes it. The dialog is not stored
     * in mAlertDialog, so dismissDialog cannot reach it.
     */
    public void showMsgTextDialog(String title, String content) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_text_dialog, null);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        dialogTitle.setText(title);
        dialogContent.setText(content);
        ImageView closeDialog = view.findViewById(R.id.close_dialog_btn);

        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        closeDialog.setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
        setDialogSize(mContext, dialog);
    }

    /**
     * Loads imgUrl into the image. Tapping the image closes the dialog and opens link in a web
     * view fragment started from mainFragment; the close icon only dismisses.
     */
    public void showMsgImagetDialog(BaseMainFragment mainFragment, String imgUrl, String link) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_image_dialog, null);
        ImageView dialogImage = view.findViewById(R.id.dialog_image);
        ImageView closeDialog = view.findViewById(R.id.close_dialog_btn);

        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        GlideHelper.loadPic(mContext, imgUrl, dialogImage);
        closeDialog.setOnClickListener((v) -> dialog.dismiss());
        dialogImage.setOnClickListener((v) -> {
            dialog.dismiss();
            mainFragment.start(WebViewFragment.newInstance(link, ""));
        });
        dialog.show();
        setDialogSize(mContext, dialog);
    }
}
