/*
 * Base for the app's dialog fragments. Subclasses give a layout id, set up their views in initView
 * and pick a style with dialogStyle. The style is read twice: in onCreate for the window frame,
 * and in onStart for width and gravity. After that an optional height cap is applied once the
 * content has been laid out. All show overloads lead to one guarded show that uses the class name
 * as tag, and the fragment also keeps a lazily built loading dialog on the host activity.
 */
package shop.much.yanwei.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
import shop.much.yanwei.dialog.LoadingDialog;

/**
 * 弹窗的基类: getLayout() 的布局, initView() 初始化;
 * dialogStyle() 决定样式: 1 屏幕正中, 2 底部全宽, 其他值由子类自己的 Dialog 决定
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * DIALOG and POPUPWINDOW are the values dialogStyle() may return; any other value gets neither
     * sizing call in onStart, only the height limit.
     */
    public static final int DIALOG = 1;
    public static final int POPUPWINDOW = 2;

    /**
     * Set in onAttach; used as the host for start() and for the loading dialog.
     */
    protected FragmentActivity _mActivity;
    private View rootView;
    private LoadingDialog mLoadingDialog;
    // 正中弹窗的宽度 (屏幕宽度的比例)
    private float widgetWidth = 0.8f;
    // 最大高度 (屏幕高度的比例), 0 表示不限制
    private float maxWidget = 0f;

    public abstract int getLayout();

    public abstract void initView(View rootView);

    public abstract int dialogStyle();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException.
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialogStyle() is read here before any view exists, so it must not depend on state set in
        // initView.
        if (dialogStyle() == POPUPWINDOW) {
            setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // requestFeature has to run before the dialog window gets its content, which
            // DialogFragment sets after onCreateView returns; calling it later throws.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Kept in rootView so limitHeight can read its height after layout.
        rootView = inflater.inflate(getLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses find their views here, after inflation and before onStart sizes the window.
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs on every onStart, so a width changed through setWidgetWidth takes effect the
        // next time the dialog starts.
        switch (dialogStyle()) {
            case DIALOG:
                overSize(widgetWidth, Gravity.CENTER);
                break;
            case POPUPWINDOW:
                overSize(1f, Gravity.BOTTOM);
                break;
            default:
                break;
        }
        // Runs after the width is set, so the height cap keeps that width.
        limitHeight();
    }

    /**
     * 宽度: 小于 1 时为屏幕宽度的比例, 否则铺满
     */
    public void overSize(float percent) {
        overSize(percent, Gravity.CENTER);
    }

    public void overSize(float percent, int gravity) {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen and percent 0.8 give 864 px; a percent of 1 or more gives
        // MATCH_PARENT.
        int width = percent < 1 ? (int) (metrics.widthPixels * percent) : WindowManager.LayoutParams.MATCH_PARENT;
        if (percent >= 1) {
            // A full-width window gets a fully transparent background, so only the inflated layout
            // is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Height always wraps the content here; limitHeight may later replace it with a fixed cap.
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
    }

    /**
     * 内容高过 maxWidget 时, 弹窗高度限制为屏幕高度的 maxWidget
     */
    private void limitHeight() {
        // A maxWidget of 0 or below, the default, turns the cap off.
        if (maxWidget <= 0 || rootView == null || getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        final Window window = getDialog().getWindow();
        // Posted so it runs after the layout pass, when rootView.getHeight() holds the real
        // height.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 1920 px high screen and maxWidget 0.6 give 1152 px; taller content is
                // cut to that, shorter content keeps wrapping.
                int max = (int) (getResources().getDisplayMetrics().heightPixels * maxWidget);
                if (rootView != null && rootView.getHeight() > max) {
                    // Keeps the width overSize already set and only fixes the height.
                    window.setLayout(window.getAttributes().width, max);
                }
            }
        });
    }

    public void setWidgetWidth(float widgetWidth) {
        this.widgetWidth = widgetWidth;
    }

    public void setMaxWidget(float maxWidget) {
        this.maxWidget = maxWidget;
    }

    public float getMaxWidget() {
        return maxWidget;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 已经添加或正在移除时不再重复添加
        if (!isAdded() && !isVisible() && !isRemoving()) {
            super.show(manager, tag);
        }
    }

    public void show(FragmentManager manager) {
        // The simple class name is the tag, so all instances of one subclass share a tag.
        show(manager, getClass().getSimpleName());
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    public void show(Fragment fragment) {
        // Uses the child manager, so the dialog belongs to that fragment rather than to the
        // activity.
        show(fragment.getChildFragmentManager());
    }

    /**
     * 弹窗的 View; 只在 onCreateView 和 onDestroyView 之间有效
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("DialogFragment " + this + " has no view yet.");
        }
        return view;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public boolean isSupportVisible() {
        // True only when the fragment is resumed, not hidden and its dialog is actually showing.
        return isResumed() && !isHidden() && isShowing();
    }

    /**
     * 在当前页面栈上打开页面
     */
    public void start(ISupportFragment fragment) {
        // Does nothing when the host is not a SupportActivity.
        if (_mActivity instanceof SupportActivity) {
            ((SupportActivity) _mActivity).start(fragment);
        }
    }

    public void showDialogLoading() {
        // Skipped when the fragment is not attached or its activity is finishing; the dialog is
        // created once and shown only if it is not already showing.
        if (_mActivity == null || _mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(_mActivity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialogLoading() {
        // Safe to call when the loading dialog was never created or is already gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
