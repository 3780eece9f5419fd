/*
 * Offers WeChat and circle sharing for a ShareContentBean and shows the coin point amount.
 * newInstance packs both into arguments. onCreate builds a LoadingDialog and a ShareHelper bound
 * to the bean and shareResultListener. Each share button asks the helper for a link id, starts the
 * share, dismisses and logs an analytics event. The listener shows loading on start and hides it
 * on every outcome.
 */
package shop.much.yanwei.dialog.distribution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.shop.collage.ShareHelper;
import shop.much.yanwei.architecture.shop.collage.ShareListener;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.toast.ToastUtil;

public class ShareDiscountDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static String SHARE_BEAN = "content_bean";
    public static String SHARE_COIN_POINT = "coin_point";
    private ShareContentBean shareContentBean;
    private TextView ivWechat;
    private TextView ivCircle;
    private ImageView ivClose;
    private ShareHelper helper;
    private ShareHelper.Builder helperBuilder;
    private LoadingDialog loadingDialog;
    private String coinPoint;
    private TextView tvCoin;

    @Override
    public int dialogStyle() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_share_discount_layout;
    }

    public static ShareDiscountDialogFragment newInstance(ShareContentBean bean,String coinPoint) {
        ShareDiscountDialogFragment fragment = new ShareDiscountDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_BEAN, bean);
        bundle.putString(SHARE_COIN_POINT, coinPoint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        overSize(0.8f, Gravity.CENTER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, helper and loadingDialog stay null, so the share buttons need the
        // fragment to be created through newInstance.
        if (getArguments() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            shareContentBean = (ShareContentBean) getArguments().getSerializable(SHARE_BEAN);
            coinPoint = getArguments().getString(SHARE_COIN_POINT);
            helperBuilder = new ShareHelper.Builder();
            helperBuilder.setShareBeanWrapper(shareContentBean)
                    .setShareListener(shareResultListener);
            helper = new ShareHelper(helperBuilder, getActivity());
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener exists when the
     * builder receives it.
     */
    private ShareListener shareResultListener = new ShareListener() {
        @Override
        public void shareStart() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void shareSucceed() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showBottom("分享成功");
            // Succeed, fail and cancel each hide loading, toast their result and dismiss.
            dismiss();
        }

        @Override
        public void shareFailed() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showBottom("分享失败");
            dismiss();
        }

        @Override
        public void shareCancel() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showBottom("分享取消");
            dismiss();
        }

        // Only hides loading, with no toast and no dismiss.
        @Override
        public void shareDismissDialog() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    @Override
    public void initView(@NotNull View view) {
        ivClose = view.findViewById(R.id.tv_cancel);
        ivWechat = view.findViewById(R.id.iv_wechat);
        ivCircle = view.findViewById(R.id.iv_wechat_circle);
        tvCoin = view.findViewById(R.id.tv_coin);
        // E.g. "5.20" shows "￥5.20"; null or empty keeps the layout text.
        if(!TextUtils.isEmpty(coinPoint)) {
            tvCoin.setText("￥" + coinPoint);
        }

        ivCircle.setOnClickListener(v -> {
            // Circle passes 1 here while WeChat passes 0; both buttons log guestMobclickAgent(1).
            helper.getShareLinkId(1);
            helper.shareCircleOfFriends();
            dismiss();
            MobclickHelper.getInstance().guestMobclickAgent(1);
        });

        ivWechat.setOnClickListener(v -> {
            helper.getShareLinkId(0);
            helper.shareWeChat();

            dismiss();
            MobclickHelper.getInstance().guestMobclickAgent(1);
        });

        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }


}
