/*
 * Static helpers that build and show the app's modal dialogs. Most methods fill a
 * SimpleDialog.Builder with a title, content, button labels, colours, height and click callbacks,
 * then pass it to new SimpleDialog(context, builder) and call show(). The methods without a
 * Context use ActivityUtils.getTopActivity() as the host. showDialog4, showDialog5,
 * showIndexDialog and showExpDialog instead inflate a layout into a plain Dialog and wire the
 * click listeners themselves. fansDesDialog shows a SimpleDialogFragment through a
 * FragmentManager. The class keeps no state between calls.
 */
package shop.much.yanwei.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import shop.much.yanwei.R;
import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.base.SimpleDialogFragment;
import shop.much.yanwei.dialog.SimpleDialog;
import shop.much.yanwei.dialog.SimpleDialog.DialogLeftOnClick;
import shop.much.yanwei.dialog.SimpleDialog.DialogRightBtnClick;
import shop.much.yanwei.util.image.GlideHelper;

public class DialogUtil {

    /**
     * This dialog sets no left button label, so the left button shows whatever default
     * SimpleDialog.Builder supplies. The caller's click is attached only to the right "确定" button.
     */
    public static void showClearCacheDialog(Context context, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title("提示")
                .content("是否清空缓存？")
                .contentColor(R.color.mall_grey_1)
                .leftBtnColor(R.color.mall_grey_1)
                .btnRightName("确定")
                .setHeight(161)
                .contentGravity(Gravity.CENTER)
                .rightBtnColor(R.color.mall_grey_1)
                .rightBtnOnClick(click)
                .build(context);
        // The builder is configured, and build(context) is called on it, before it is handed to
        // the SimpleDialog constructor. showDialog3, showRecommendDialog, remandDialog and
        // showDialogBlack skip build(context) and pass the builder straight in.
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * This is the same as showClearCacheDialog except that it also sets the left label "取消".
     */
    public static void showClearSearchHistoryDialog(Context context, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title("提示")
                .content("是否清空搜索记录？")
                .contentColor(R.color.mall_grey_1)
                .leftBtnColor(R.color.mall_grey_1)
                .btnRightName("确定")
                .btnLeftName("取消")
                .setHeight(161)
                .contentGravity(Gravity.CENTER)
                .rightBtnColor(R.color.mall_grey_1)
                .rightBtnOnClick(click)
                .build(context);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * 改实名dialog
     */
    public static void showCoverRealNameDialog(Context context, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title("提示")
                .content("实名信息已存在，是否覆盖")
                .contentColor(R.color.mall_black)
                .leftBtnColor(R.color.mall_black)
                .btnRightName("确定")
                .setHeight(161)
                .contentGravity(Gravity.CENTER)
                .btnLeftName("取消")
                .rightBtnColor(R.color.mall_black)
                .rightBtnOnClick(click)
                .build(context);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * 解绑微信号dialog
     *
     * @param context
     * @param click
     */
    public static void showRelieveBindWxDiaolog(Context context, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title("提示")
                .content("要解除此微信号的绑定吗？")
                .contentColor(R.color.mall_black)
                .leftBtnColor(R.color.mall_black)
                .btnLeftName("取消")
                .btnRightName("解除绑定")
                .setHeight(161)
                .contentGravity(Gravity.CENTER)
                .rightBtnColor(R.color.mall_black)
                .rightBtnOnClick(click)
                .build(context);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * There is no title, so only the caller's msg is shown. The left "否" button has no callback,
     * while the right "是" button runs click and is coloured red_gray.
     */
    public static void showOrderDialog(Context context, String msg, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.content(msg)
                .contentColor(R.color.mall_black)
                .leftBtnColor(R.color.mall_black)
                .btnLeftName("否")
                .btnRightName("是")
                .setHeight(161)
                .contentGravity(Gravity.CENTER)
                .rightBtnColor(R.color.red_gray)
                .rightBtnOnClick(click)
                .build(context);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    //撤销售后申请弹框
    public static void showRepealOrderDialog(Context context, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title("撤销申请")
                .titleColor(R.color.mall_black)
                .content("确认取消本次售后申请吗？")
                .contentColor(R.color.mall_grey_1)
                .leftBtnColor(R.color.mall_grey_1)
                .btnLeftName("再想想")
                .btnRightName("确定取消申请")
                .setHeight(161)
                .contentGravity(Gravity.CENTER)
                .rightBtnColor(R.color.red_gray)
                .rightBtnOnClick(click)
                .build(context);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * 用户离开收银台提示弹窗
     *
     * @param context
     * @param leftOnClick
     */
    public static void showPayBackDialog(Context context, SimpleDialog.DialogLeftOnClick leftOnClick) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title("确认离开收银台？")
                .titleColor(R.color.mall_black)
                .content("主人啊，我la在这了，快带我\n离开吧")
                .contentColor(R.color.mall_grey_1)
                .leftBtnColor(R.color.mall_grey_1)
                .leftBtnOnClick(leftOnClick)
                .btnLeftName("确认离开")
                .btnRightName("继续支付")
                .contentGravity(Gravity.CENTER)
                .rightBtnColor(R.color.mall_grey_1).build(context);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * 免责弹框
     */
    public static void showDialogLiability(Context context, DialogRightBtnClick click) {
        // This passes a null left callback, so only the right "确定" button reaches the caller.
        showDialogRed(context, "免责声明", "本服务由第三方提供，相关服务和责任由第三方承担，如有问题，请咨询第三方公司客服", "取消", "确定", null, click);
    }

    /**
     * The host is ActivityUtils.getTopActivity() rather than a passed Context. The title and left
     * label are empty strings, giving a single "确定" button.
     */
    public static void showSimpleRemind(String text, DialogRightBtnClick click) {
        showDialogRed(ActivityUtils.getTopActivity(), "", text, "", "确定", null, click);
    }

    /**
     * The height passed is -1, where most other dialogs here pass 161 or 130. The right button is
     * coloured red_gray, and both callbacks may be null.
     */
    public static void showDialogRed(Context context, String title, String content, String btnLeft, String btnRight, DialogLeftOnClick leftOnClick, DialogRightBtnClick rightOnClick) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title(title)
                .setHeight(-1)
                .content(content)
                .leftBtnOnClick(leftOnClick)
                .btnLeftName(btnLeft)
                .btnRightName(btnRight)
                .rightBtnColor(R.color.red_gray)
                .rightBtnOnClick(rightOnClick)
                .contentGravity(Gravity.CENTER)
                .build(context);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * This is the same as showDialogRed but without a right button colour and without a Context
     * parameter. getTopActivity() is called separately for build and for the constructor.
     */
    public static void showDialog(String title, String content, String btnLeft, String btnRight, DialogLeftOnClick leftOnClick, DialogRightBtnClick rightOnClick) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title(title)
                .setHeight(-1)
                .content(content)
                .leftBtnOnClick(leftOnClick)
                .btnLeftName(btnLeft)
                .btnRightName(btnRight)
                .rightBtnOnClick(rightOnClick)
                .contentGravity(Gravity.CENTER)
                .build(ActivityUtils.getTopActivity());
        SimpleDialog simpleDialog = new SimpleDialog(ActivityUtils.getTopActivity(), builder);
        simpleDialog.show();
    }

    /**
     * The dialog is shown as a fragment tagged "fansDialog" through the given FragmentManager. Its
     * content comes from the fans_des string resource.
     */
    public static void fansDesDialog(Context context, FragmentManager fm) {
        SimpleDialogFragment
                .newInstance()
                .setTitle("说明")
                .setContent(context.getResources().getString(R.string.fans_des))
                .setBtnRightName("知道了")
                .show(fm, "fansDialog");
    }

    /**
     * This shows a single right button "知道了" with no left label set. click may be null, as the
     * one-argument overload passes.
     */
    public static void showMinDialog(Context context, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.content("目前APP仅支持员工登录，请联系相关\n人员修改您的身份为员工后即可登录")
                .contentColor(R.color.mall_grey_1)
                .contentGravity(Gravity.CENTER)
                .rightBtnOnClick(click)
                .btnRightName("知道了")
                .rightBtnColor(R.color.red_gray)
                .setHeight(161)
                .build(context);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    public static void showMinDialog(Context context) {
        showMinDialog(context, null);
    }

    private static void openMin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AccountConfig.APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MuchApplication.getInstanse().getDomainStragety().getMinNameCode(); // 填小程序原始id
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Builds a dialog from common_dialog_layout2 instead of SimpleDialog. One DialogOnClick
     * receives both button taps, and the window is sized to 282 by 191 dp after show().
     */
    public static void showDialog4(Context context, String title, String content, String btnLeft, String btnRight, DialogOnClick leftOnClick) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout2, null);
        Dialog dialog = new Dialog(context, R.style.commonDialogStyle);
        TextView tv_dialog_title = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) inflate.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_left_btn = (TextView) inflate.findViewById(R.id.tv_dialog_left_btn);
        TextView tv_dialog_right_btn = (TextView) inflate.findViewById(R.id.tv_dialog_right_btn);
        View line = inflate.findViewById(R.id.line);

        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);

        // The title text is set but the view is then hidden, so only the content is displayed.
        tv_dialog_title.setVisibility(View.GONE);

        // An empty left label hides both the left button and the divider line, leaving a
        // single-button dialog.
        if (!TextUtils.isEmpty(btnLeft)) {
            tv_dialog_left_btn.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tv_dialog_left_btn.setText(btnLeft);
        } else {
            line.setVisibility(View.GONE);
            tv_dialog_left_btn.setVisibility(View.GONE);
        }
        // An empty right label keeps whatever text the layout gives the right button.
        if (!TextUtils.isEmpty(btnRight)) {
            tv_dialog_right_btn.setText(btnRight);
        }
        // With a listener, the dialog is passed in and not dismissed here, so the listener must
        // dismiss it itself. Without one, either button simply dismisses.
        tv_dialog_left_btn.setOnClickListener(v -> {
            if (null != leftOnClick) {
                leftOnClick.onLeftClick(dialog);
            } else {
                dialog.dismiss();
            }
        });
        tv_dialog_right_btn.setOnClickListener(v -> {
            if (null != leftOnClick) {
                leftOnClick.onRightClick(dialog);
            } else {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
        // getWindow() is read after show(), and the width and height are converted from dp through
        // DpUtil before being applied.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = DpUtil.dp2px(context, 191);
        lp.width = DpUtil.dp2px(context, 282);
        dialogWindow.setAttributes(lp);
    }

    /**
     * This is the same as showDialog4 except that it inflates common_dialog_layout5.
     */
    public static void showDialog5(Context context, String title, String content, String btnLeft, String btnRight, DialogOnClick leftOnClick) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout5, null);
        Dialog dialog = new Dialog(context, R.style.commonDialogStyle);
        TextView tv_dialog_title = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) inflate.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_left_btn = (TextView) inflate.findViewById(R.id.tv_dialog_left_btn);
        TextView tv_dialog_right_btn = (TextView) inflate.findViewById(R.id.tv_dialog_right_btn);
        View line = inflate.findViewById(R.id.line);

        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);

        tv_dialog_title.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(btnLeft)) {
            tv_dialog_left_btn.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tv_dialog_left_btn.setText(btnLeft);
        } else {
            line.setVisibility(View.GONE);
            tv_dialog_left_btn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(btnRight)) {
            tv_dialog_right_btn.setText(btnRight);
        }
        tv_dialog_left_btn.setOnClickListener(v -> {
            if (null != leftOnClick) {
                leftOnClick.onLeftClick(dialog);
            } else {
                dialog.dismiss();
            }
        });
        tv_dialog_right_btn.setOnClickListener(v -> {
            if (null != leftOnClick) {
                leftOnClick.onRightClick(dialog);
            } else {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = DpUtil.dp2px(context, 191);
        lp.width = DpUtil.dp2px(context, 282);
        dialogWindow.setAttributes(lp);
    }

    public static void showGroupRemand(Context context, String title, DialogRightBtnClick click) {
        // The heading is always "加入提醒成功", and the caller's title argument is shown as the body.
        // The empty left label leaves only "确定".
        showDialog3(context, "加入提醒成功", title, "", "确定", click);
    }

    /**
     * No height or colours are set, and build(context) is not called before the builder is handed
     * to SimpleDialog.
     */
    public static void showDialog3(Context context, String title, String content, String btnLeft, String btnRight, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title(title)
                .content(content)
                .btnLeftName(btnLeft)
                .btnRightName(btnRight)
                .contentGravity(Gravity.CENTER)
                .rightBtnOnClick(click);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * 加入推荐
     *
     * @param context
     * @param click
     */
    public static void showRecommendDialog(Context context, SimpleDialog.DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        // The title is empty, the height is 130 and the right button is mall_red. Only "加入推荐" runs
        // click.
        builder.title("")
                .content("收藏成功！\n是否加入主页推荐")
                .btnLeftName("暂不加入")
                .btnRightName("加入推荐")
                .rightBtnColor(R.color.mall_red)
                .setHeight(130)
                .contentGravity(Gravity.CENTER)
                .rightBtnOnClick(click);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * 单按钮提醒弹框
     *
     * @param context
     * @param click
     */
    public static void remandDialog(Context context, String title, String hintContent, String rightText, SimpleDialog.DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        // No left label is set, giving one right button in black at height 130.
        builder.title(title)
                .content(hintContent)
                .setHeight(130)
                .contentGravity(Gravity.CENTER)
                .btnRightName(rightText)
                .rightBtnOnClick(click)
                .rightBtnColor(R.color.mall_black);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }

    /**
     * This is the callback for showDialog4 and showDialog5. Both methods receive the Dialog, and
     * since the click handlers do not dismiss it when a callback is present, implementations must
     * dismiss it themselves.
     */
    public interface DialogOnClick {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

    /**
     * This is the callback for showIndexDialog and showExpDialog. onImgClick gets back the same
     * url and type that were passed when the dialog was shown.
     */
    public interface PopOnClick {
        void onImgClick(Dialog dialog, String url, int type);

        void onClose(Dialog dialog);
    }

    /**
     * Shows a full-image pop-up loaded by GlideHelper.loadPic, with a close icon. The dialog is
     * not cancelable and neither tap dismisses it directly, so popOnClick must close it. With a
     * null listener, both taps do nothing.
     */
    public static void showIndexDialog(Context context, String url, int type, PopOnClick popOnClick) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.index_pop_layout, null);
        Dialog dialog = new Dialog(context, R.style.commonDialogStyle);
        ImageView iv_pic = inflate.findViewById(R.id.iv_pic);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        GlideHelper.loadPic(context, url, iv_pic);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popOnClick) {
                    popOnClick.onClose(dialog);
                }
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popOnClick) {
                    popOnClick.onImgClick(dialog, url, type);
                }
            }
        });
        // With setCancelable(false), the back key and outside touches do not close the dialog, so
        // closing depends on the listener.
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * This is the same as showIndexDialog but uses the exp_pop_layout layout and
     * GlideHelper.loadPic2.
     */
    public static void showExpDialog(Context context, String url, int type, PopOnClick popOnClick) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.exp_pop_layout, null);
        Dialog dialog = new Dialog(context, R.style.commonDialogStyle);
        ImageView iv_pic = inflate.findViewById(R.id.iv_pic);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        GlideHelper.loadPic2(context, url, iv_pic);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popOnClick) {
                    popOnClick.onClose(dialog);
                }
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popOnClick) {
                    popOnClick.onImgClick(dialog, url, type);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
    }


    /**
     * Both buttons are mall_black. As in showDialog3, the builder is passed without calling
     * build(context).
     */
    public static void showDialogBlack(Context context, String title, String content, String btnLeft, String btnRight, DialogRightBtnClick click) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.title(title)
                .content(content)
                .btnLeftName(btnLeft)
                .btnRightName(btnRight)
                .leftBtnColor(R.color.mall_black)
                .rightBtnColor(R.color.mall_black)
                .contentGravity(Gravity.CENTER)
                .rightBtnOnClick(click);
        SimpleDialog simpleDialog = new SimpleDialog(context, builder);
        simpleDialog.show();
    }
}
