/*
 * Shows the article search results for one keyword as a list with pull-to-refresh and load-more,
 * inside a parent search screen. onBindView reads the keyword from the arguments and wires the
 * refresh header, the adapter and the click routes. The first query waits until onLazyInitView.
 * Results come back through the ISearchArticleView callbacks, which replace the list, append a
 * page, end paging or show an empty view. Every click opens its page through the parent fragment,
 * so this fragment must be hosted as a child of AritcleSearchResultFragment.
 */
package shop.much.yanwei.architecture.article;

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

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.adapter.ArticleListAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.presenter.SearchArticlePresenter;
import shop.much.yanwei.architecture.article.view.ISearchArticleView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;

public class ArticlesResultFragment extends BaseDelegate<ISearchArticleView,SearchArticlePresenter>implements ISearchArticleView{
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

    private ArticleListAdapter mAdapter;


    /**
     * The keyword travels in the fragment arguments, which Android restores along with the
     * fragment when it is recreated.
     */
    public static ArticlesResultFragment newInstance(String keyword) {
        ArticlesResultFragment fragment = new ArticlesResultFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_article_result;
    }
    @Override
    public SearchArticlePresenter createPresenter() {
        isUseToolBar = false;
        return new SearchArticlePresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Points the inherited mMultiStatusView field at this layout's status view before any
        // result can arrive.
        mMultiStatusView = multipleStatusView;
        mKeyword = getArguments().getString(KEY_WORD);

        // Pull-to-refresh reloads page one with the flag true; the lazy first load in
        // onLazyInitView passes false.
        RefreshHelper.initRefresh(_mActivity, mPtrFrameLayout, () -> {
            mPresenter.getNewData(mKeyword, true);
        });

        mAdapter = new ArticleListAdapter(_mActivity);
        // Load-more sends only the keyword, so this fragment keeps no page counter of its own.
        mAdapter.setOnLoadMoreListener(() ->            mPresenter.getMoreData(mKeyword));
        mAdapter.setOnItemClickListener(new ArticleListAdapter.OnItemClickListener() {
            // Passes the clicked list position straight to ArticleDetailDelegate, not a value read
            // from the item.
            @Override
            public void onItemClickListener(int pos) {
                ((AritcleSearchResultFragment)getParentFragment()).start(ArticleDetailDelegate.newInstance(pos));
            }

            @Override
            public void lauchWebPage(String url,String title) {
                ((AritcleSearchResultFragment)getParentFragment()).start(WebViewFragment.newInstance(url, title));

            }

            @Override
            public void lauchGoodsDetial(String goodsId) {
                ((AritcleSearchResultFragment)getParentFragment()).start(GoodsDetailMainFragment.newInstance(goodsId));

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first query runs here, after onBindView, so mKeyword and mAdapter are already set
        // when results come back.
        mPresenter.getNewData(mKeyword, false);
    }


    @Override
    public void setNewDatas(List<ArticleMutiBean>datas){
        // Stops the refresh header before replacing the data, so both the first load and a
        // pull-refresh end the spinner.
        mPtrFrameLayout.refreshComplete();
        mAdapter.setNewData(datas);
        // Runs after setNewData so the check sees the new items; a first page too short to fill
        // the list turns load-more off.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreDatas(List<ArticleMutiBean> datas) {
        mAdapter.loadMoreComplete();
        mAdapter.addData(datas);
    }

    @Override
    public void noMoreData() {
        // Completes the pending load-more before marking the end, so the footer leaves its loading
        // state.
        mAdapter.loadMoreComplete();
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showEmptyView() {
        // Inflated with no parent because showEmtpy is handed the bare view.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.article_search_empty_layout, null);
        showEmtpy(emptyView);
    }


}
