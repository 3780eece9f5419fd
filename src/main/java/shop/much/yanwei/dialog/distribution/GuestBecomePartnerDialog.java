/*
 * Shows how growth value is earned toward becoming a partner. initView reads the user's current
 * value from the "growupVal" argument, binds the text views, wires cancel and requests the growth
 * rule from the API. A code-200 response with data fills the per-source increments, the limit, and
 * the current/limit line.
 */
package shop.much.yanwei.dialog.distribution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.bean.GrowupBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class GuestBecomePartnerDialog extends BaseDialogFragment {
    /**
     * Read in initView and used only when the rule response arrives.
     */
    private int mGrowupVal;
    TextView subTitleTv;
    TextView growupValTv;
    TextView orderGrowValue;
    TextView loginGrowValue;
    TextView inviteGrowValue;

    @Override
    public int dialogStyle() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_become_partner_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        overSize(0.8f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(@NotNull View view) {
        // Arguments must be present; a missing key gives 0.
        mGrowupVal = getArguments().getInt("growupVal", 0);
        orderGrowValue = view.findViewById(R.id.order_grow_value);
        loginGrowValue = view.findViewById(R.id.login_grow_value);
        inviteGrowValue = view.findViewById(R.id.invite_grow_value);
        subTitleTv = view.findViewById(R.id.tv_level_become);
        growupValTv = view.findViewById(R.id.tv_level_now);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        getGrowUpRule();
    }


    /**
     * Errors are only printed; on failure, a non-200 code or null data, the text views keep their
     * layout text.
     */
    private void getGrowUpRule() {
        HttpUtil.getInstance().getApiService()
                .getGrowupRule()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<GrowupBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBean<GrowupBean> growupBeanResponseBean) {
                        if (growupBeanResponseBean.getCode() == 200) {
                            GrowupBean growupBean = growupBeanResponseBean.getData();
                            if(growupBean != null) {
                                orderGrowValue.setText(String.valueOf(growupBean.getOrderIncr()));
                                loginGrowValue.setText(String.valueOf(growupBean.getLoginIncr()));
                                inviteGrowValue.setText(String.valueOf(growupBean.getInviteIncr()));
                                // E.g. mGrowupVal 30 with applyLimit 100 shows "当前成长值：30/100".
                                growupValTv.setText("当前成长值：" + mGrowupVal + "/" + growupBean.getApplyLimit());
                                subTitleTv.setText(String.valueOf(growupBean.getApplyLimit()));
                            }
                        }

                    }
                });

    }
}
