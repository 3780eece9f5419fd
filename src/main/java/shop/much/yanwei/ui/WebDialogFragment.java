/*
 * DialogFragment showing an H5 page in a centred, rounded white card: a MuchWebView 55% of the
 * screen height, a divider and a button that dismisses. The page name travels in the arguments
 * Bundle from newInstance; onCreateView builds the layout in code, onViewCreated turns the name
 * into a URL and loads it, onStart sizes the window, and onDestroyView releases the web view.
 */
package shop.much.yanwei.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.widget.MuchWebView;

/**
 * 居中弹窗里显示一个 H5 说明页 (如发票须知 "invoice-notice.html"): 页面地址是当前环境的 H5 域名
 * 加上 newInstance 传入的页面名, 底部 "我知道了" 关闭
 */
public class WebDialogFragment extends DialogFragment {

    /**
     * Arguments key; keeping the page in the Bundle lets it survive the fragment being recreated.
     */
    private static final String KEY_PAGE = "page";

    private MuchWebView mWebView;

    public static WebDialogFragment newInstance(String page) {
        WebDialogFragment fragment = new WebDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the window has no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        // Clips the web view to the rounded background so its corners do not show square.
        root.setClipToOutline(true);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWebView = new MuchWebView(getContext());
        mWebView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (metrics.heightPixels * 0.55f));
        webParams.topMargin = dp(8);
        root.addView(mWebView, webParams);

        View divider = new View(getContext());
        divider.setBackgroundColor(0xFFE5E5E5);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        TextView close = new TextView(getContext());
        close.setText("我知道了");
        close.setGravity(Gravity.CENTER);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        close.setTextColor(0xFFF5222D);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss avoids an exception when the tap lands after the host's
                // state was saved.
                dismissAllowingStateLoss();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(46)));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String page = getArguments() == null ? null : getArguments().getString(KEY_PAGE);
        if (page != null) {
            // A full address starting with http is loaded as is; otherwise getHtmlHost() is put in
            // front of the page name.
            String url = page.startsWith("http") ? page
                    : MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + page;
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // The transparent window background lets the card's rounded corners show; the window
            // is 85% of the screen width and wraps the card's height.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDestroyView() {
        // recycle runs before super.onDestroyView and the field is nulled, so a recreated view
        // builds a fresh web view.
        if (mWebView != null) {
            mWebView.recycle();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
