/*
 * RelativeLayout that swaps between its own content children and one status view: a spinner, empty
 * text, error text or a caller's view. Every show method builds or takes a view and hands it to
 * showStatus, which hides the content children and adds the status view on top, filling the
 * layout; showContent passes null to drop the status view and show the content again. The retry
 * listener should be set before the error screens are shown.
 */
package shop.much.yanwei.system;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面状态: 内容 (布局里的子 View), 加载中, 空, 出错 (点击重试)
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * Filled on the first showStatus from the children present then, so children added after it is
     * filled are never hidden.
     */
    private final List<View> mContentViews = new ArrayList<>();
    /**
     * The status view currently attached, or null while content is shown.
     */
    private View mStatusView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        showStatus(null);
    }

    public void showLoading() {
        LinearLayout layout = statusLayout();
        layout.addView(new ProgressBar(getContext()));
        showStatus(layout);
    }

    public void showEmpty() {
        showEmpty("", "暂无数据");
    }

    public void showEmpty(String icon, String text) {
        LinearLayout layout = statusLayout();
        if (icon != null && icon.length() > 0) {
            layout.addView(label(icon, 40));
        }
        layout.addView(label(text, 14));
        showStatus(layout);
    }

    public void showEmpty(View emptyView) {
        showStatus(emptyView);
    }

    public void showError() {
        LinearLayout layout = statusLayout();
        layout.addView(label("加载失败，点击重试", 14));
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after showError still
                // applies.
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onClick(v);
                }
            }
        });
        showStatus(layout);
    }

    public void showError(View errorView) {
        // Unlike the built-in error layout, the listener is copied now; a later
        // setOnRetryClickListener does not reach this view.
        errorView.setOnClickListener(mOnRetryClickListener);
        showStatus(errorView);
    }

    private LinearLayout statusLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private TextView label(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        return view;
    }

    private void showStatus(View status) {
        if (mContentViews.isEmpty()) {
            for (int i = 0; i < getChildCount(); i++) {
                // Skips the status view so it never becomes part of the content list.
                if (getChildAt(i) != mStatusView) {
                    mContentViews.add(getChildAt(i));
                }
            }
        }
        if (mStatusView != null) {
            removeView(mStatusView);
        }
        mStatusView = status;
        for (View content : mContentViews) {
            content.setVisibility(status == null ? VISIBLE : GONE);
        }
        if (status != null) {
            // A view still attached to another parent is detached first, since addView would
            // otherwise throw.
            if (status.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) status.getParent()).removeView(status);
            }
            addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
