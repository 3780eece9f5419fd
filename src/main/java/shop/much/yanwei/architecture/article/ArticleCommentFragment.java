/*
 * Lists the comments on one article. The article id comes from the arguments, the presenter loads
 * the first page into ArticleCommentAdapter through setNewDatas, and a pull-down refresh reloads
 * it. The comment button opens ArticlePublishCommentFragment for a result, and a matching result
 * reloads the list. setNewDatas, showEmpty and showError each call refreshComplete, so the pull
 * header closes whether a load returns data, returns nothing or fails.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.ArticleCommentAdapter;
import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;
import shop.much.yanwei.architecture.article.presenter.ArticleCommentPresenter;
import shop.much.yanwei.architecture.article.view.IArticleCommentView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;

public class ArticleCommentFragment extends BaseDelegate<IArticleCommentView, ArticleCommentPresenter> implements IArticleCommentView {

    /**
     * Bundle key for the article id; newInstance writes it and onBindView reads it.
     */
    private static final String ARTICLE_ID = "ARTICLE_ID";

    public static ArticleCommentFragment newInstance(int aticle_id) {
        ArticleCommentFragment fragment = new ArticleCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID, aticle_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_btn)
    TextView mCommentBtn;

    private ArticleCommentAdapter mAdapter;

    /**
     * Stays 0 until onBindView reads the argument; both the loads and the publish screen use this
     * value.
     */
    private int mAticleId = 0;

    @Override
    public Object setLayout() {
        return R.layout.article_comment_layout;
    }

    @Override
    public ArticleCommentPresenter createPresenter() {
        return new ArticleCommentPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("评论");
        mAticleId = getArguments().getInt(ARTICLE_ID);
        mAdapter = new ArticleCommentAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);
        mMultiStatusView = multiStatusView;
        // The pull-down refresh and a successful publish pass true; only the first load, just
        // below, passes false.
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout, () -> mPresenter.getNewDatas(mAticleId, true));
        mPresenter.getNewDatas(mAticleId, false);
    }

    /**
     * 100 is the request code that onFragmentResult checks to know the result came from this
     * screen.
     */
    @OnClick(R.id.comment_btn)
    void onClickListener() {
        startForResult(ArticlePublishCommentFragment.newInstance(mAticleId), 100);
    }

    @Override
    public void setNewDatas(List<ArticleCommentBean> list) {
        mAdapter.setNewData(list);
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void setMoreDatas(List<ArticleCommentBean> list) {

    }

    /**
     * Reloads only when the request code is 100, as sent by onClickListener, and the result code
     * is 200; any other result leaves the list as it is.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            mPresenter.getNewDatas(mAticleId, true);
        }
    }
}
