/*
 * Page base that wraps the inflated layout in a FrameLayout, so a state view can be stacked above
 * the content without touching the subclass's layout. setTitle wires the title bar found in that
 * layout. showLoading, showEmpty and showError swap one state view in, and showContent removes it.
 * A tap on the error state calls reLoading, which subclasses override to retry.
 */
package shop.much.yanwei.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import shop.much.yanwei.R;

/**
 * Page base: inflates getLayout(), binds the views and calls initView() once the view exists. It
 * owns the title bar (title_back, title_content, title_right) and the page
 * state (loading, empty, error with retry) shown over the content below the title bar. A page that has
 * left its activity (an answer that came late) shows no state.
 */
public abstract class BaseMainFragment extends BaseFragment {

    /**
     * mPageView is the returned outer frame, mRootView the inflated layout inside it, and
     * mStateView the single state layer currently on top, or null.
     */
    private FrameLayout mPageView;
    private View mRootView;
    private View mStateView;

    public abstract int getLayout();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPageView = new FrameLayout(inflater.getContext());
        // Inflated against the frame to get its layout params, but added by hand, so the content
        // is the frame's first child and state views sit above it.
        mRootView = inflater.inflate(getLayout(), mPageView, false);
        mPageView.addView(mRootView);
        // 绑定留到页面对象结束: 页面移除后才到的回调仍写到(已不显示的)控件上
        ButterKnife.bind(this, mRootView);
        return mPageView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public View getRootView() {
        return mRootView;
    }

    // ---------------- 标题栏 ----------------

    public void setTitle(String title) {
        setTitle(title, null, null, null);
    }

    public void setTitle(String title, View.OnClickListener back) {
        setTitle(title, null, back, null);
    }

    public void setTitle(String title, String rightText, View.OnClickListener right) {
        setTitle(title, rightText, null, right);
    }

    public void setTitle(String title, String rightText, View.OnClickListener back, View.OnClickListener right) {
        // Does nothing before onCreateView has run.
        if (mRootView == null) {
            return;
        }
        View content = mRootView.findViewById(R.id.title_content);
        if (content instanceof TextView) {
            ((TextView) content).setText(title);
        }
        View backView = mRootView.findViewById(R.id.title_back);
        if (backView != null) {
            // With no back listener given, the back button hides the keyboard and pops this page.
            backView.setOnClickListener(back != null ? back : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInput();
                    pop();
                }
            });
        }
        View rightView = mRootView.findViewById(R.id.title_right);
        // The right view is shown and wired only when rightText is given; a null rightText leaves
        // it as the layout has it.
        if (rightView != null && rightText != null) {
            if (rightView instanceof TextView) {
                ((TextView) rightView).setText(rightText);
            }
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(right);
        }
    }

    // ---------------- 页面状态 ----------------

    public void showLoading() {
        // Each state method needs a Context; after detach getContext() is null and the call is
        // ignored.
        if (getContext() != null) {
            showState(new ProgressBar(getContext()), false);
        }
    }

    public void showContent() {
        if (mStateView != null && mPageView != null) {
            mPageView.removeView(mStateView);
        }
        // Cleared even when nothing was removed, so mStateView is null exactly when no state is
        // shown.
        mStateView = null;
    }

    public void showError() {
        if (getContext() != null) {
            showState(stateText("加载失败，点击重试"), true);
        }
    }

    public void showEmpty() {
        if (getContext() != null) {
            showState(stateText("暂无数据"), false);
        }
    }

    /**
     * 出错页点击重试时调用
     */
    public void reLoading() {
    }

    private TextView stateText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF999999);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void showState(View state, boolean retry) {
        if (mPageView == null) {
            return;
        }
        // Removes any earlier state first, so at most one state view is stacked.
        showContent();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.color.page_bg);
        // Clickable so that taps on the state layer do not reach the content below it.
        layout.setClickable(true);
        layout.addView(state);
        if (retry) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The error layer is removed before reLoading, so a reload that fails again
                    // can call showError once more.
                    showContent();
                    reLoading();
                }
            });
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View titleBar = mRootView.findViewById(R.id.title_content);
        if (titleBar != null && titleBar.getParent() instanceof View) {
            // 标题栏不被遮住, 返回键一直可用
            params.topMargin = (int) (48 * getResources().getDisplayMetrics().density);
        }
        mStateView = layout;
        mPageView.addView(layout, params);
    }

    /**
     * 在兄弟层级打开页面; MainFragment 重写为在自己的栈上打开
     */
    public void startBrotherFragment(BaseMainFragment fragment) {
        // Opens the page with start() from this fragment.
        start(fragment);
    }
}
