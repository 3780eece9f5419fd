/*
 * Builds each page's view, adds an inflated title bar when needed, binds ButterKnife to the result
 * and keeps the presenter attached only while a view exists. The title, state and loading helpers
 * are shared by all subclasses, and each does nothing when its target view is null, so pages with
 * their own title bar or without a status view can call them freely. Subclasses override empty
 * hooks for the right title tap, retry, empty tap and pull-to-refresh.
 */
package shop.much.yanwei.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import shop.much.yanwei.R;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

/**
 * MVP page base: createPresenter() runs first; the presenter is attached to this page while its view
 * exists: the view from setLayout() (a layout id or a View) is built, under a title bar when
 * isUseToolBar, and bound; onBindView() follows. Page states go through mMultiStatusView, which subclasses assign.
 */
public abstract class BaseDelegate<V, P extends BasePresenter<V>> extends BaseFragment {

    /**
     * Made once per fragment instance, so it survives view recreation and is attached again in
     * each onCreateView.
     */
    protected P mPresenter;
    /**
     * Must be set before onCreateView runs; false keeps the bare layout without a bar.
     */
    protected boolean isUseToolBar = true;
    /**
     * Has to be assigned in onBindView or earlier, since onViewCreated checks it right after that
     * call to install the retry listener.
     */
    protected MultipleStatusView mMultiStatusView;

    private TextView mTitleView;
    private TextView mTitleRight;
    private View mBackView;
    /**
     * Held from onCreateView to onDestroyView, so bindings on the wrapped root are released with
     * the view.
     */
    private Unbinder mUnbinder;

    /**
     * Returns an Integer layout id or a ready View; any other type fails the cast to View in
     * onCreateView.
     */
    public abstract Object setLayout();

    public abstract P createPresenter();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            // Unchecked cast: a subclass must itself implement V, or presenter calls into it fail
            // at run time.
            mPresenter.attachView((V) this);
        }
        Object layout = setLayout();
        View content = layout instanceof Integer
                ? inflater.inflate((Integer) layout, container, false)
                : (View) layout;
        View root = content;
        // 页面布局自带标题栏时不再加一个
        if (isUseToolBar && content.findViewById(R.id.title_content) == null) {
            // The bar goes on top and the content below it with height 0 and weight 1, so the
            // content fills the space the bar leaves.
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.addView(createToolBar(inflater, page));
            page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            root = page;
        }
        // Binding the wrapper lets ButterKnife find views in both the bar and the content.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindView(savedInstanceState, view);
        if (mMultiStatusView != null) {
            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClickListener();
                }
            });
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the fragment's own context while _mActivity is null.
        return _mActivity != null ? _mActivity : super.getContext();
    }

    // ---------------- 标题栏 (layout/title_bar) ----------------

    private View createToolBar(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with the wrapper for layout params but not attached; the caller adds it as the
        // first child.
        View bar = inflater.inflate(R.layout.title_bar, parent, false);
        mBackView = bar.findViewById(R.id.title_back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                pop();
            }
        });
        mTitleView = bar.findViewById(R.id.title_content);
        mTitleRight = bar.findViewById(R.id.title_right);
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightClick();
            }
        });
        return bar;
    }

    /**
     * Does nothing when the layout brought its own title bar or isUseToolBar is false, because
     * mTitleView then stays null; setTitleRight and hideBackBtn follow the same rule.
     */
    public void setPageTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setTitleRight(String text) {
        if (mTitleRight != null) {
            mTitleRight.setText(text);
        }
    }

    public void hideBackBtn() {
        if (mBackView != null) {
            // INVISIBLE keeps the button's space, so the title does not shift.
            mBackView.setVisibility(View.INVISIBLE);
        }
    }

    protected void onTitleRightClick() {
    }

    // ---------------- 页面状态 ----------------

    public void showLoading() {
        if (mMultiStatusView != null) {
            mMultiStatusView.showLoading();
        }
    }

    public void showContent() {
        if (mMultiStatusView != null) {
            mMultiStatusView.showContent();
        }
    }

    public void showEmpty() {
        if (mMultiStatusView != null) {
            mMultiStatusView.showEmpty();
            // Re-applied on every call, because the empty view is looked up as the last child at
            // that moment.
            setEmptyClick(mMultiStatusView);
        }
    }

    /**
     * msg is ignored; the default error view is shown.
     */
    public void showError(String msg) {
        showError();
    }

    public void showError() {
        if (mMultiStatusView != null) {
            mMultiStatusView.showError();
        }
    }

    public void showEmtpy(View emptyView) {
        if (mMultiStatusView != null) {
            // Unlike showEmpty(), no empty-click listener is installed here.
            mMultiStatusView.showEmpty(emptyView);
        }
    }

    public void showError(View errorView) {
        if (mMultiStatusView != null) {
            mMultiStatusView.showError(errorView);
        }
    }

    public void showEmptyView(MultipleStatusView statusView) {
        if (statusView != null) {
            statusView.showEmpty();
            setEmptyClick(statusView);
        }
    }

    public void showErrorView(MultipleStatusView statusView) {
        if (statusView != null) {
            // The listener is set before the error is shown, so a secondary status view also
            // routes retries to onRetryClickListener.
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClickListener();
                }
            });
            statusView.showError();
        }
    }

    private void setEmptyClick(MultipleStatusView statusView) {
        // With no children the index is -1 and getChildAt returns null, which the check covers.
        View empty = statusView.getChildAt(statusView.getChildCount() - 1);
        if (empty != null) {
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyClickListener();
                }
            });
        }
    }

    /**
     * 出错页点击重试
     */
    protected void onRetryClickListener() {
        // Overrides that reload data replace this, so they must show loading themselves if they
        // need it.
        showLoading();
    }

    /**
     * 空页面点击
     */
    protected void onEmptyClickListener() {
    }

    public void onLoading() {
        showDialogLoading();
    }

    public void closeLoading() {
        dismissDialogLoading();
    }

    // ---------------- 列表 ----------------

    public RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST);
    }

    protected void initRefreshView(PtrClassicFrameLayout ptr) {
        RefreshHelper.initRefresh(getContext(), ptr, new RefreshHelper.OnRefinish() {
            @Override
            public void onRefresh() {
                // Each pull-to-refresh lands here through the empty hook below.
                onRefreshListener();
            }
        });
    }

    protected void onRefreshListener() {
    }

    /** The presenter loses its view with the view: answers that come later find none. */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so a second onDestroyView does not unbind again and a new view binds afresh.
            mUnbinder = null;
        }
    }
}
