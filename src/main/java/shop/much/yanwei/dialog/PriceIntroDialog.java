/*
 * Shows a titled card with a web view half the screen tall that loads a url, and a close button
 * below it. newInstance stores the url in the fragment arguments. onCreateView builds the views in
 * code, and initView then loads the url and wires the close button, so it depends on onCreateView
 * having run. onStart clears the window background so the rounded card shows, and onDestroyView
 * recycles the web view.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.widget.MuchWebView;

/**
 * 价格说明: 弹窗里显示一个网页, 底部 "我知道了" 关闭
 */
public class PriceIntroDialog extends BaseDialogFragment {

    /**
     * Argument key shared by newInstance, which writes the url, and initView, which reads it.
     */
    private static final String KEY_URL = "url";

    private MuchWebView mWebView;
    private TextView mTvClose;

    /**
     * Passing the url through arguments rather than a field keeps it when the system recreates the
     * fragment.
     */
    public static PriceIntroDialog newInstance(String url) {
        PriceIntroDialog dialog = new PriceIntroDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 布局在 onCreateView 里用代码建, 没有布局文件
     */
    @Override
    public int getLayout() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(DpUtil.dp2px(context, 8));
        root.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("价格说明");
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.mall_black));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, 48)));

        mWebView = new MuchWebView(context);
        // Fixed at half the display height, e.g. 1920 px gives 960 px, so long pages scroll inside
        // the web view instead of growing the card.
        int webHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webHeight));

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.mall_xian));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mTvClose = new TextView(context);
        mTvClose.setText("我知道了");
        mTvClose.setTextSize(16);
        mTvClose.setTextColor(ContextCompat.getColor(context, R.color.mall_red));
        mTvClose.setGravity(Gravity.CENTER);
        root.addView(mTvClose, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, 48)));
        return root;
    }

    @Override
    public void initView(View rootView) {
        // A missing bundle or url leaves the web view blank instead of failing.
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        if (mWebView != null && url != null) {
            mWebView.loadUrl(url);
        }
        // mTvClose is used without a null check, so this must run after onCreateView.
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 圆角卡片本身就是背景, 窗口透明
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public int dialogStyle() {
        // Sets the width factor 0.85 as a side effect of this call, and the return value selects
        // the DIALOG style.
        setWidgetWidth(0.85f);
        return DIALOG;
    }

    @Override
    public void onDestroyView() {
        // Recycles before super.onDestroyView and clears the field, so a recreated view gets a new
        // web view and a second call does nothing.
        if (mWebView != null) {
            mWebView.recycle();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
