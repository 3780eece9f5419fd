/*
 * Shows a product's user comments as a paged list that can be pulled down to refresh, fetching
 * each page from the shop HTTP interface by the product id passed to newInstance. onLazyInitView
 * must run before any request: it reads the id, creates the shared list and adapter, wires retry
 * and pull-to-refresh, then loads page 1 through getData. getData replaces the list and records
 * the response, whose pagination onLoadMoreRequested later checks before advancing pageIndex and
 * calling loadMore, which appends. All three paths share pageIndex, datas and commentBean, and
 * they switch MultipleStatusView between loading, content and error.
 */
package shop.much.yanwei.architecture.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.adapter.GoodsCommentsAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsCommentBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.widget.LoadingView;

/**
 * @desc 用户评价列表
 */
public class GoodsCommentsFragment extends BaseMainFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ll_percent)
    LinearLayout llPercent;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.ry_comments)
    RecyclerView ryComments;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refresh_view)
    PtrClassicFrameLayout refreshView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    private String goodsSid;// 商品ID
    /**
     * One-based page number sent with each request; pull-to-refresh resets it to 1 and each
     * load-more raises it by one before fetching.
     */
    private int pageIndex = 1;
    /**
     * A load-more page shorter than this means the last page was reached, e.g. 7 items makes
     * loadMore call loadMoreEnd, while 10 calls loadMoreComplete so more can be requested.
     */
    private static int PAGE_SIZE = 10;
    /**
     * The single list handed to the adapter; getData clears and refills it, loadMore only appends
     * to it.
     */
    private List<GoodsCommentBean.DataBean> datas;
    private GoodsCommentsAdapter adapter;
    /**
     * Last response accepted by getData (loadMore never sets it); its pagination decides whether
     * load-more may fetch another page.
     */
    private GoodsCommentBean commentBean;

    /**
     * Stores the product id under "goods_sid", the key onLazyInitView reads back when goodsSid is
     * still empty.
     */
    public static GoodsCommentsFragment newInstance(String goodsSid) {
        GoodsCommentsFragment fragment = new GoodsCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_sid",goodsSid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

    }

    private void initRetry() {
        GoodsCommentsFragment fragment = this;
        // Retry from the error screen shows the loading state itself, then calls getData(true) so
        // that getData does not switch to loading a second time.
        multipleStatusView.setOnRetryClickListener((view) -> {
            fragment.multipleStatusView.showLoading();
            fragment.getData(true);
        });
    }

    /**
     * 初始化头部刷新
     */
    private void initSwipeRefresh() {
        // The header stays at least 500 ms and takes 800 ms to close, so very fast responses still
        // show a visible refresh.
        refreshView.setLoadingMinTime(500);
        refreshView.setDurationToCloseHeader(800);
        LoadingView loadingView = new LoadingView(_mActivity);
        refreshView.setHeaderView(loadingView);
        // The same LoadingView is both the header and a UI handler, so it receives the pull and
        // refresh state callbacks that drive its animation.
        refreshView.addPtrUIHandler(loadingView);
        refreshView.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull starts a refresh only when the content cannot scroll further up, so
                // pulling in the middle of the list just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging so the refresh fetches page 1 and getData replaces the whole list.
                pageIndex = 1;
                getData(true);
            }
        });
    }

    private void getData(boolean refresh) {
        // Only the first load shows the full-screen loading state; refreshes rely on the pull
        // header instead.
        if (!refresh) {
            multipleStatusView.showLoading();
        }
        HttpUtil.getInstance().getTaipingInterface().getGoodsComments(goodsSid,pageIndex)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsCommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every outcome calls refreshComplete so the pull header closes whichever
                        // path ends the request.
                        refreshView.refreshComplete();
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(GoodsCommentBean bean) {
                        if (bean != null) {
                            // Saved before the code check, so a non-200 response still supplies
                            // the pagination that load-more reads.
                            commentBean = bean;
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    // The positive-comment rate is read from the first comment
                                    // only; if it is empty, the whole top bar is hidden.
                                    if (!TextUtils.isEmpty(bean.getData().get(0).getPositiveCommentRate())) {
                                        rlTop.setVisibility(View.VISIBLE);
                                        llPercent.setVisibility(View.VISIBLE);
                                        tvPercent.setText(bean.getData().get(0).getPositiveCommentRate());
                                    } else {
                                        rlTop.setVisibility(View.GONE);
                                    }
                                    // A refresh replaces the list rather than appending, because
                                    // pageIndex was reset to 1.
                                    datas.clear();
                                    datas.addAll(bean.getData());
                                    adapter.setNewData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshView.refreshComplete();
                                    multipleStatusView.showContent();
                                }else {
                                    rlTop.setVisibility(View.GONE);
                                    // With no comments, the adapter's empty view shows a "no user
                                    // comments yet" message, and the status view still shows
                                    // content rather than an error.
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_comment, null);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp.topMargin = DpUtil.dp2px(getActivity(), 80);
                                    TextView tvPreferrec = (TextView) view.findViewById(R.id.tv_no_comment);
                                    tvPreferrec.setText("暂无用户评价哦");
                                    adapter.setEmptyView(view);
                                    refreshView.refreshComplete();
                                    multipleStatusView.showContent();
                                }
                            } else {
                                refreshView.refreshComplete();
                                multipleStatusView.showError();
                            }
                        } else {
                            refreshView.refreshComplete();
                            multipleStatusView.showError();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With no stored response or pagination, the method skips the checks and always fetches
        // the next page.
        if (commentBean != null && commentBean.getPagination() != null) {
            if (commentBean.getPagination().getPageCount() == 1) {
                refreshView.refreshComplete();
                adapter.loadMoreEnd();
                return;
            } else if (commentBean.getPagination().getPageCount() <= pageIndex) {
                refreshView.refreshComplete();
                adapter.loadMoreEnd();
                return;
            }
        }
        pageIndex++;
        loadMore();
    }

    private void loadMore() {
        HttpUtil.getInstance().getTaipingInterface().getGoodsComments(goodsSid,pageIndex)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsCommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more ends further loading and leaves the list visible,
                        // since showContent replaces the error state right after it is shown.
                        refreshView.refreshComplete();
                        multipleStatusView.showError();
                        adapter.loadMoreEnd();
                        multipleStatusView.showContent();
                    }

                    @Override
                    public void onNext(GoodsCommentBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // When the data is null under code 200, the load-more footer and
                                // status view are left unchanged.
                                if (bean.getData() != null) {
                                    if (bean.getData().size() < PAGE_SIZE)
                                        adapter.loadMoreEnd();
                                    else
                                        adapter.loadMoreComplete();
                                    datas.addAll(bean.getData());
                                    adapter.setNewData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshView.refreshComplete();
                                    multipleStatusView.showContent();
                                }
                            } else {
                                // A non-200 page ends load-more but keeps the items already shown.
                                refreshView.refreshComplete();
                                adapter.loadMoreEnd();
                                multipleStatusView.showContent();
                            }
                        } else {
                            refreshView.refreshComplete();
                            multipleStatusView.showError();
                        }
                    }
                });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The argument is read only when no id is set yet, so an id already held is kept.
        if (TextUtils.isEmpty(goodsSid)){
            goodsSid = getArguments().getString("goods_sid");
        }
        datas = new ArrayList<>();
        // The adapter starts without data; getData fills it later through setNewData with datas.
        adapter = new GoodsCommentsAdapter(getActivity(), null);
        // Attaches load-more to the RecyclerView so that scrolling near the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, ryComments);
        adapter.setBaseFragment(this);
        ryComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryComments.setAdapter(adapter);
        initRetry();
        initSwipeRefresh();
        // The first load passes false so the full-screen loading state appears while page 1 is
        // fetched.
        getData(false);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_user_comments;
    }
}
