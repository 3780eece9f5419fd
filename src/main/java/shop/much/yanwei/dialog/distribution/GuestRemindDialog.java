/*
 * A two-state dialog about becoming a pusher. It starts in state 0, which lists the rights and
 * offers a button that calls the becomePusher API. A code-200 response switches it to state 1,
 * where both the button and close notify the listener and then dismiss. An error or other code
 * shows a toast and stays in state 0.
 */
package shop.much.yanwei.dialog.distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class GuestRemindDialog extends BaseDialogFragment {

    ImageView closeBtn;
    TextView tvBecomeGuestSuccess;
    TextView tvBecomePullGuest;
    TextView tvPushGuest;
    /**
     * Optional, but in state 1 a null listener means taps neither notify nor dismiss.
     */
    private BecomePushListener mBecomePushListener;

    @Override
    public int dialogStyle() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_guest_remind_layout;
    }

    public void setBecomePushListener(BecomePushListener becomePushListener) {
        this.mBecomePushListener = becomePushListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        overSize(0.8f);
    }

    @Override
    public void initView(@NotNull View view) {
        tvBecomeGuestSuccess = view.findViewById(R.id.tv_become_guest_success);
        tvBecomePullGuest = view.findViewById(R.id.tv_become_pull_guest);
        tvPushGuest = view.findViewById(R.id.tv_push_guest);
        closeBtn = view.findViewById(R.id.tv_cancel);

        changeDialogStatus(0);
    }

    /**
     * Each call replaces the click listeners on both views; values other than 0 and 1 change
     * nothing.
     */
    private void changeDialogStatus(int status) {
        if (status == 0) {
            tvPushGuest.setText("推客权益");
            tvBecomeGuestSuccess.setVisibility(View.GONE);
            tvBecomePullGuest.setText("立即成为推客");

            // In state 0, closing dismisses without notifying the listener.
            closeBtn.setOnClickListener(v -> {
                dismiss();
            });
            tvBecomePullGuest.setOnClickListener(v -> {
                BecomePusher();
            });
        } else if (status == 1) {
            tvPushGuest.setText("申请成功");
            tvBecomeGuestSuccess.setVisibility(View.VISIBLE);
            tvBecomePullGuest.setText("好的");

            tvBecomePullGuest.setOnClickListener(v -> {
                if (mBecomePushListener != null) {
                    mBecomePushListener.onBecomePushSuccess();
                    dismiss();
                }
            });

            // After success, closing counts as acknowledgement, the same as the button.
            closeBtn.setOnClickListener(v -> {
                if (mBecomePushListener != null) {
                    mBecomePushListener.onBecomePushSuccess();
                    dismiss();
                }
            });
        }
    }

    private void BecomePusher() {
        HttpUtil.getInstance().getApiService()
                .becomePusher()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the exception message; the dialog stays in state 0 so the user can
                        // retry.
                        ToastUtil.showBottom(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<Object> responseBean) {
                        if (responseBean.getCode() == 200) {
                            changeDialogStatus(1);
                        } else {
                            ToastUtil.showBottom(responseBean.getMessage());
                        }
                    }
                });
    }
}
