/*
 * Shows a dialog that shares a group-buy invitation to a WeChat chat or to Moments through
 * ShareHelper. newInstance packs the content bean, the missing-people count and a title into the
 * fragment arguments. onCreate reads them back, starts a request for a goods-specific share title,
 * and builds the helper from the bean and shareResultListener. initView wires the buttons and
 * fills the labels from the fields onCreate set, so it relies on onCreate having run first. The
 * listener drives the loading dialog and closes this fragment when a share ends.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.bean.ShareTitleBean;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 分享到群
 */
public class ShareTeamDialogFragment extends BaseDialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreate. Changing one side alone makes onCreate read
     * null or 0.
     */
    public static String SHARE_BEAN = "content_bean";
    public static String SHARE_LESS_PEOPLE = "less_people";
    public static String SHARE_TITLE = "share_title";

    private TextView tvTeam;
    private TextView tvShareRemand;
    private ImageView ivWechat;
    private ImageView ivCircle;
    private LoadingDialog loadingDialog;
    private ShareContentBean shareContentBean;
    private int lessPeople;
    /**
     * Format string taking an int group count for %d and a text rate for %s.
     */
    private String remand = "小提示：分享到%d个群，拼团成功率超过%s哦";
    private ShareHelper.Builder helperBuilder;
    private ShareHelper helper;
    private TextView tvShareTitle;
    /**
     * Default title. A non-empty title argument replaces it, and so does a title from a successful
     * server response.
     */
    private String shareTitle = "邀请拼团";

    /**
     * Callbacks from ShareHelper. Start shows the loader. Success, failure and cancel hide it,
     * toast the outcome and close this dialog. shareDismissDialog only hides the loader. Each one
     * checks loadingDialog for null because onCreate creates it only when arguments are present.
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
            ToastUtil.showCenter("分享成功");
            dismiss();
        }

        @Override
        public void shareFailed() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showCenter("分享失败");
            dismiss();
        }

        @Override
        public void shareCancel() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showCenter("分享取消");
            dismiss();
        }

        @Override
        public void shareDismissDialog() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };


    /**
     * Create the dialog through this factory, because onCreate builds the helper and loader only
     * when arguments are set.
     */
    public static ShareTeamDialogFragment newInstance(ShareContentBean shareContentBean, int less, String title) {
        ShareTeamDialogFragment fragment = new ShareTeamDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_BEAN, shareContentBean);
        bundle.putString(SHARE_TITLE, title);
        bundle.putInt(SHARE_LESS_PEOPLE, less);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        overSize(0.9f, Gravity.CENTER);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing here runs, and helper, loadingDialog and shareContentBean stay
        // null.
        if (getArguments() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            shareContentBean = (ShareContentBean) getArguments().getSerializable(SHARE_BEAN);//分享bean类

            // Runs before the title argument is read. Its result comes back through a subscriber,
            // so a successful server title that arrives after the argument is read replaces it.
            specialGoodShare();//定制商品分享

            lessPeople = getArguments().getInt(SHARE_LESS_PEOPLE);
            // An empty or missing title argument keeps the default shareTitle.
            if (!TextUtils.isEmpty(getArguments().getString(SHARE_TITLE))) {
                shareTitle = getArguments().getString(SHARE_TITLE);
            }
            helperBuilder = new ShareHelper.Builder();
            helperBuilder.setShareBeanWrapper(shareContentBean)
                    .setShareListener(shareResultListener);
            // Built last, after shareContentBean is loaded, so the builder is given the bean read
            // from the arguments.
            helper = new ShareHelper(helperBuilder, getActivity());
        }
    }

    //定制商品分享
    private void specialGoodShare() {
        // Requests a share title for the bean's spuId. shareContentBean must be non-null here
        // because spuId is read directly.
        HttpUtil.getInstance().getApiService().getGoodsShareTitle(shareContentBean.spuId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ShareTitleBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so the default or argument title stays in place.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ShareTitleBean shareTitleBean) {
                        // Applies the title only for code 200 with non-empty data and a bean
                        // present. It updates both the bean's shareTitle and the field the label
                        // reads.
                        if (shareTitleBean.getCode() == 200 && !TextUtils.isEmpty(shareTitleBean.getData()) && shareContentBean != null) {
                            shareContentBean.shareTitle = shareTitleBean.getData();
                            shareTitle = shareTitleBean.getData();
                        }
                    }
                });
    }

    @Override
    public void initView(@NotNull View view) {
        tvTeam = view.findViewById(R.id.tv_team);
        tvShareRemand = view.findViewById(R.id.tv_share_remand);
        ivWechat = view.findViewById(R.id.iv_wechat);
        ivCircle = view.findViewById(R.id.iv_wechat_circle);

        // Both share buttons record the same analytics value 1 but pass a different link id (1
        // here, 0 for the WeChat chat button) before sharing. Each then closes this dialog
        // straight away.
        ivCircle.setOnClickListener((v) -> {
            MobclickHelper.getInstance().guestMobclickAgent(1);
            helper.getShareLinkId(1);
            helper.shareCircleOfFriends();
            dismiss();
        });

        ivWechat.setOnClickListener((v) -> {
            MobclickHelper.getInstance().guestMobclickAgent(1);
            helper.getShareLinkId(0);
            helper.shareWeChat();
            dismiss();
        });

        view.findViewById(R.id.iv_cancel).setOnClickListener((v) -> {
            dismiss();
        });

        tvShareTitle = view.findViewById(R.id.tv_share_title);
        // The label reads shareTitle only once, so a server title arriving after this point
        // updates the bean but not the shown text.
        tvShareTitle.setText(shareTitle);
        lessPeople("" + lessPeople);
        // With the fixed arguments 3 and "92%", the tip reads 小提示：分享到3个群，拼团成功率超过92%哦.
        shareGroup(3, "92%");
    }

    private void lessPeople(String people) {
        // Appends 人 to the count, so a count of 0 shows "0人".
        tvTeam.setText(people + "人");
    }

    private void shareGroup(int group, String shareGroup) {
        tvShareRemand.setText(String.format(remand, group, shareGroup));
    }

    @Override
    public int dialogStyle() {
        // Requests a dialog without a title bar, since the layout carries its own title text.
        return STYLE_NO_TITLE;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_share_team_layout;
    }
}
