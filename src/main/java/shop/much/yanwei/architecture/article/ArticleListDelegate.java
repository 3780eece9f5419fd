/*
 * Shows one channel's article list with pull-to-refresh and load-more paging. The channel bean
 * from the arguments goes to the presenter, and the first load starts in onLazyInitView. The
 * presenter answers through setNewData, setMoreData, noMoreData, onMoreError, showEmptyView or
 * showError. Item clicks open detail, web or goods pages through the parent ArticleFragment, and a
 * refresh event scrolls the visible list back to the top and refreshes it.
 */
package shop.much.yanwei.architecture.article;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.ArticleFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.adapter.ArticleListAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.presenter.ArticleListPresenter;
import shop.much.yanwei.architecture.article.view.IArticleListView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.event.EventRefresh;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.toast.ToastUtil;

public class ArticleListDelegate extends BaseDelegate<IArticleListView, ArticleListPresenter> implements IArticleListView {
    /**
     * Argument key written by newInstance and read in onBindView.
     */
    private static final String CHANNEL_BEAN = "channel_bean";
    @BindView(R.id.test_sw_refresh_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.multiple)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.test_rv_data)
    RecyclerView mRecyclerView;

    private ArticleListAdapter mAdapter;

    public static ArticleListDelegate newInstance(ArticleChannelBean bean){
        ArticleListDelegate fragment = new ArticleListDelegate();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHANNEL_BEAN,bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_list_layout;
    }

    @Override
    public ArticleListPresenter createPresenter() {
        // Also turns off the base class's toolbar flag for this page.
        isUseToolBar = false;
        return new ArticleListPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroyView: the pager drops a far page's view and
        // binds it again on the same instance.
        EventBus.getDefault().register(this);
        ArticleChannelBean bean = (ArticleChannelBean) bundle.getSerializable(CHANNEL_BEAN);

        mMultiStatusView = multipleStatusView;
        mPresenter.setChannelBean(bean);

        // A pull refresh calls getNewData(true), while the first load and both retry paths pass
        // false.
        RefreshHelper.initRefresh(_mActivity, mPtrFrameLayout, () -> mPresenter.getNewData(true));

        mAdapter = new ArticleListAdapter(_mActivity);
        // The adapter drives paging: reaching the end calls getMoreData, and the presenter replies
        // with setMoreData, noMoreData or onMoreError.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData());
        mAdapter.setOnItemClickListener(new ArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int articleId) {
                ((ArticleFragment)getParentFragment()).startBrotherFragment(ArticleDetailDelegate.newInstance(articleId));
            }

            @Override
            public void lauchWebPage(String url, String recordTitle) {
                ((ArticleFragment)getParentFragment()).startBrotherFragment(WebViewFragment.newInstance(url,recordTitle));
            }

            @Override
            public void lauchGoodsDetial(String goodsId) {
                ((ArticleFragment)getParentFragment()).startBrotherFragment(GoodsDetailMainFragment.newInstance(goodsId));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load starts from the lazy-init callback, not from onBindView.
        mPresenter.getNewData(false);
    }

    @Override
    public Context getContext() {
        // Returns the host activity field, so showEmptyView and other callers inflate against the
        // activity.
        return _mActivity;
    }

    @Override
    public void setNewData(List<ArticleMutiBean> dataList) {
        // After the data is replaced, the pull-refresh animation ends. Load-more is then turned
        // off when the new items do not fill the list, so a short page does not at once ask for
        // more.
        mAdapter.setNewData(dataList);
        mPtrFrameLayout.refreshComplete();
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreData(List<ArticleMutiBean> dataList) {
        mAdapter.addData(dataList);
        // Appends the page and returns the load-more footer to idle, so the next scroll to the end
        // can ask again.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        ToastUtil.showBottom(error);
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void showEmptyView() {
        mPtrFrameLayout.refreshComplete();
        View emtpyView = LayoutInflater.from(getContext()).inflate(R.layout.article_emty_layout,null);
        // The empty view has its own retry button, which runs the same non-pull load as the first
        // one.
        emtpyView.findViewById(R.id.retry_btn).setOnClickListener(view -> mPresenter.getNewData(false));
        showEmtpy(emtpyView);
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Marks the end of the list so the adapter stops calling getMoreData.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onMoreError() {
        // Puts the load-more footer into its failed state instead of ending paging.
        mAdapter.loadMoreFail();
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        mPresenter.getNewData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventRefresh eventRefresh){
        // Acts only while this page is visible and only for events with position 1; other channel
        // pages ignore the event.
        if(isSupportVisible() && eventRefresh.getPosition() == 1){
            if(mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
                // Jumps to the top first, then starts the pull-to-refresh header from code, so the
                // refresh looks like a user pull.
                mPtrFrameLayout.autoRefresh(true,500);
            }
        }
    }

}
