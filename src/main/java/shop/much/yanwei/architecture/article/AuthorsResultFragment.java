/*
 * Lists the authors that match one search keyword, with pull-to-refresh, paging and its own empty
 * message. The keyword comes from the arguments, the first query runs in onLazyInitView, and
 * pull-to-refresh repeats it. The presenter answers through the ISearchAuthorView callbacks.
 * Tapping a row opens AuthorDetailFragment through the parent fragment, which must be an
 * AritcleSearchResultFragment.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.AuthorResultAdapter;
import shop.much.yanwei.architecture.article.entity.AuthorResultBean;
import shop.much.yanwei.architecture.article.presenter.SearchAuthorPresener;
import shop.much.yanwei.architecture.article.view.ISearchAuthorView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;

public class AuthorsResultFragment extends BaseDelegate<ISearchAuthorView,SearchAuthorPresener> implements ISearchAuthorView {
    /**
     * Bundle key that newInstance writes the keyword under and onBindView reads it back from.
     */
    private static final String KEY_WORD = "key_word";

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;


    private String mKeyword="";


    private AuthorResultAdapter mAdapter;

    public static AuthorsResultFragment newInstance(String keyword) {
        AuthorsResultFragment fragment = new AuthorsResultFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_author_result;
    }

    @Override
    public SearchAuthorPresener createPresenter() {
        isUseToolBar = false;
        return new SearchAuthorPresener();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        mMultiStatusView = multipleStatusView;
        mKeyword = getArguments().getString(KEY_WORD);

        // The refresh flag is true for pull-to-refresh and false for the lazy first load in
        // onLazyInitView.
        RefreshHelper.initRefresh(_mActivity, mPtrFrameLayout, () -> {
            mPresenter.getNewData(mKeyword, true);
        });
        mAdapter = new AuthorResultAdapter();
        mAdapter.setOnLoadMoreListener(() ->   mPresenter.getMoreData(mKeyword));
        mAdapter.setOnItemClickListener((a, v, p) -> {

            // Reads the user id from the adapter row at the tapped position and turns it into the
            // String that AuthorDetailFragment takes; for example, id 1024 becomes "1024".
            int sid = mAdapter.getData().get(p).getUserId();
            //跳转到作者详情页
            ((AritcleSearchResultFragment)getParentFragment()).start(AuthorDetailFragment.newInstance(String.valueOf(sid)));

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);

    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first query runs here, after onBindView has set mKeyword and the adapter.
        mPresenter.getNewData(mKeyword, false);
    }

    @Override
    public void setNewDatas(List<AuthorResultBean> datas) {
        // The list is replaced before the refresh header stops; the full-page check still runs
        // last so it sees the new rows.
        mAdapter.setNewData(datas);
        mPtrFrameLayout.refreshComplete();
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

    }

    @Override
    public void setMoreDatas(List<AuthorResultBean> datas) {
        // Completes the pending load-more before appending the next page.
        mAdapter.loadMoreComplete();
        mAdapter.addData(datas);
    }
    @Override
    public void noMoreData() {
        // loadMoreComplete comes before loadMoreEnd so the footer leaves its loading state before
        // showing the end.
        mAdapter.loadMoreComplete();
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showEmptyView() {
        // Reuses the article empty layout and overwrites its text with an author-specific message
        // saying no matching author was found and suggesting another search term.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.article_search_empty_layout, null);
        ((TextView)emptyView.findViewById(R.id.empty_view_tv)).setText("没有搜索到相关作者\n您可以试试换下搜索词");
        showEmtpy(emptyView);
    }

}
