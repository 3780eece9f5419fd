/*
 * Shows an author's profile header above that author's article list, with pull-to-refresh and
 * paging. Loading is chained: onBindView asks the presenter for the header, and setAuthorData
 * requests the first article page only once the header arrives. Pull-to-refresh later reloads the
 * articles but not the header. Pages come back through setNewDatas, setMoreDatas and onNoMore, and
 * tapping an article opens ArticleDetailDelegate. While the page is shown, ImmersionBar sets a
 * black status bar with light icons, and onDestroy switches it back to white with dark icons.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.AuthorArticleAdapter;
import shop.much.yanwei.architecture.article.entity.AuthorArticleBean;
import shop.much.yanwei.architecture.article.entity.AuthorBean;
import shop.much.yanwei.architecture.article.presenter.AuthorDetailPresenter;
import shop.much.yanwei.architecture.article.view.IAuthorDetailView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.AppBarStateChangeListener;
import shop.much.yanwei.widget.RoundImageView;

public class AuthorDetailFragment extends BaseDelegate<IAuthorDetailView, AuthorDetailPresenter> implements IAuthorDetailView {
    /**
     * Bundle key for the author id, written in newInstance and read in onBindView; the same id
     * goes with every presenter request.
     */
    private static final String USER_SID = "userSid";
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiStatusView;
    @BindView(2131231968)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.riv)
    RoundImageView riv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.mall_blue)
    int colorBlue;
    private AuthorBean authorInfoBean;
    private String authorSid;
    private int careNum;//粉丝数

    private AppBarStateChangeListener.State state;
    //goods的条目
    private int goodsNum;
    /**
     * Starts at 0 and is only read, by showAuthorInfo, which passes currentPage + 1 to showDes.
     */
    private int currentPage = 0;


    private AuthorArticleAdapter mAdapter;

    public static AuthorDetailFragment newInstance(String userSid) {
        AuthorDetailFragment fragment = new AuthorDetailFragment();
        Bundle args = new Bundle();
        args.putString(USER_SID, userSid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.author_detail_layout;
    }

    @Override
    public AuthorDetailPresenter createPresenter() {
        isUseToolBar = false;
        return new AuthorDetailPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        mMultiStatusView = multiStatusView;
        authorSid = getArguments().getString(USER_SID);
        // The header request goes first; the article list request waits for setAuthorData.
        mPresenter.getAuthorData(authorSid);//请求头部

        //处理状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .statusBarColor(android.R.color.black)
                .statusBarDarkFont(false, 0.2f)
                .init();


        mAdapter = new AuthorArticleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // A pull-to-refresh passes true and reloads only the articles, so the header keeps its
        // loaded values.
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout, () -> mPresenter.getNewDatas(authorSid, true));
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreDatas(authorSid));

        mAdapter.setOnItemClickListener(new AuthorArticleAdapter.OnItemClickListener() {
            @Override
            public void OnCommItemClick(int currentId) {
                // Pushes the detail page from this fragment itself, not through a parent as the
                // search result lists do.
                start(ArticleDetailDelegate.newInstance(currentId));
            }

            @Override
            public void OnHeadItemClick() {

            }
        });


    }


    /**
     * 加载作者头布数据
     *
     * @param data
     */
    @Override
    public void setAuthorData(AuthorBean data) {
        // Stores and shows the header, then asks for article page one with the refresh flag false,
        // so articles load only after a header has arrived.
        authorInfoBean = data;
        showAuthorInfo(data);
        mPresenter.getNewDatas(authorSid, false);
    }


    /*********但断列表加载结果************/
    @Override
    public void setNewDatas(List<AuthorArticleBean> datas) {
        // Ends the refresh header, then replaces the list; the full-page check comes after
        // setNewData so it judges the new items.
        mPtrFrameLayout.refreshComplete();
        mAdapter.setNewData(datas);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

    }

    @Override
    public void setMoreDatas(List<AuthorArticleBean> datas) {
        // Appends the page first, then marks the pending load-more as finished.
        mAdapter.addData(datas);
        mAdapter.loadMoreComplete();

    }

    @Override
    public void onNoMore() {
        // Marks paging as ended so the adapter stops asking for more pages.
        mAdapter.loadMoreEnd();

    }

    /**********************************/

    @OnClick({R.id.iv_back})
    void onBackClick() {
        // The back button pops this fragment off the stack.
        pop();
    }


    //显示头部头像和描述等信息
    private void showAuthorInfo(AuthorBean data) {
        GlideHelper.loadPicWithAvator(getContext(), data.getUserImg(), riv);
        // A null or empty user name is shown as "".
        tvName.setText(TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName());
        // The sign label shows only for authenticated authors; its text is replaced only when
        // getJcAuthorAuthent() is not null, otherwise the layout's own text stays.
        tvSign.setVisibility(data.isAuthenticated() ? View.VISIBLE : View.GONE);
        // With currentPage at 0 this passes page 1, so the description shows the article, read and
        // repost counts.
        showDes(currentPage + 1, data);
        careNum = data.getSubscriptedCount();
        if (data.getJcAuthorAuthent() != null) {
            tvSign.setText(createSign(data.getJcAuthorAuthent().getAuthorLevel()));
        }
    }

    /**
     * 设置底部描述
     *
     * @param page
     * @param bean
     */
    private void showDes(int page, AuthorBean bean) {
        // Page 1 shows counts like "文章：12  阅读：340  转发：5"; any other page shows the goods count, or
        // the no-goods text when goodsNum is 0.
        if (page == 1) {
            tvDes.setText("文章：" + bean.getContentCount() + "  阅读：" + bean.getContentReadCount() + "  转发：" + bean.getContentRedirectCount());
        } else {
            tvDes.setText(goodsNum == 0 ? "暂无推荐商品" : "推荐了" + goodsNum + "个商品");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the status bar settings from onBindView, giving white with dark icons, before
        // the ImmersionBar instance is released.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImmersionBar.with(this).destroy();
    }

    private String createSign(int level) {
        // Levels 1 to 3 map to the three graded writer titles; any other level, including 0 or a
        // negative value, falls back to the general certified-writer title.
        switch (level) {
            case 1:
                return "一级作家";
            case 2:
                return "二级作家";
            case 3:
                return "三级作家";
            default:
                return "认证作家";
        }
    }
}
