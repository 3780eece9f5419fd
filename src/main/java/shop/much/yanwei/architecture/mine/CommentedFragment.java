/*
 * Shows the user's own comments in a paged list with pull-to-refresh and load-more. Each time the
 * fragment becomes visible it starts a refresh. The refresh handler resets pageIndex and
 * isLoadMore, and getComments then replaces the list with page 1. When the adapter asks for more
 * rows, onLoadMoreRequested raises pageIndex and loadMore appends that page to datas, using the
 * page size to decide whether paging may go on. Both paths share pageIndex, isLoadMore and datas.
 * A failed, empty-bodied or non-200 response switches the status view to its error state, whose
 * retry reloads page 1.
 */
package shop.much.yanwei.architecture.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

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
import shop.much.yanwei.architecture.mine.adapter.MyCommentsAdapter;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.LoadingView;

public class CommentedFragment extends BaseMainFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ry_comments)
    RecyclerView ryComments;
    private MyCommentsAdapter adapter;
    private MyCommentsBena commentsBena;
    /**
     * Copy of every row loaded since the last refresh. getComments refills it with page 1, and
     * loadMore appends each later page and hands the whole list to the adapter.
     */
    private List<MyCommentsBena.DataBean> datas;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refresh_view)
    PtrClassicFrameLayout refreshView;
    /**
     * Row count of a full page. loadMore compares each returned page against it to decide whether
     * another page may exist.
     */
    private static int PAGE_SIZE = 10;//默认是10条
    /**
     * Page number sent to getMyComments, starting at 1. Pull-to-refresh and the retry set it back
     * to 1, and each load-more request increments it first.
     */
    private int pageIndex = 1;
    /**
     * Cleared when a load-more page comes back shorter than PAGE_SIZE. After that, load-more
     * requests end at once without a network call, until a refresh sets it again.
     */
    private boolean isLoadMore = true;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Starts the header's refresh, which calls onRefreshBegin below, so the first page is
        // reloaded every time this screen becomes visible again.
        refreshView.autoRefresh();
    }

    @Override
    public void initView() {
        initList();
        initRetry();
        initSwipeRefresh();
    }

    @Override
    public int getLayout() {
        return R.layout.commented_fragment;
    }

    /**
     * 进入页面，展示数据
     */
    private void initList() {
        datas = new ArrayList<>();
        // The adapter starts with no data; rows arrive only through setNewData after a request
        // completes.
        adapter = new MyCommentsAdapter(getActivity(), null);
        // Registering this fragment as the load-more listener means scrolling to the end of the
        // list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, ryComments);
        adapter.setBaseFragment(this);
        ryComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryComments.setAdapter(adapter);
    }

    /**
     * 加载失败时，点击重新加载
     */
    private void initRetry() {
        multipleStatusView.setOnRetryClickListener(v -> {
            multipleStatusView.showLoading();
            // Passes true because showLoading was already called just above. The list is loaded
            // again from the first page.
            pageIndex = 1;
            getComments(true);
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        //设置 Header 为 LoadingView
        refreshView.setLoadingMinTime(500);
        // Once refreshComplete is called, the header takes 800 ms to close.
        refreshView.setDurationToCloseHeader(800);
        // The LoadingView is both the header and a UI handler. It is drawn above the list and also
        // receives the pull and refresh state changes that drive its animation.
        LoadingView header = new LoadingView(getActivity());
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down may start only when the list cannot scroll further up, so a downward
                // drag in the middle of the list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before the request so a refresh always asks for the first page and pages on
                // from there.
                pageIndex = 1;
                // Setting the flag again lets a list that had reached its last page page further
                // after a refresh.
                isLoadMore = true;
                getComments(true);
            }
        });
    }

    /**
     * 获取我的评论
     */
    private void getComments(boolean isRefresh) {
        // Both callers pass true because the pull header or the retry's own showLoading already
        // shows progress. Passing false would swap in the full-screen loading state.
        if (!isRefresh) {
            multipleStatusView.showLoading();
        }
        HttpUtil.getInstance().getTaipingInterface()
                .getMyComments(pageIndex)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<MyCommentsBena>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshView.refreshComplete();
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(MyCommentsBena data) {
                        // Handles the first-page response. A body with code 200 and rows replaces
                        // the list; a 200 body with null or empty data shows the empty layout
                        // inside the adapter; any other result shows the error view. Every branch
                        // ends the refresh animation.
                        if (data != null) {
                            commentsBena = data;
                            if (data.getCode() == 200) {//请求成功
                                if (data.getData() != null && data.getData().size() > 0) {
                                    datas.clear();
                                    datas.addAll(data.getData());
                                    // The adapter gets the response list itself, while datas keeps
                                    // a separate copy. loadMore later gives the adapter datas, and
                                    // from then on both refer to the same list.
                                    adapter.setNewData(data.getData());
                                    adapter.notifyDataSetChanged();
                                    refreshView.refreshComplete();
                                    multipleStatusView.showContent();//显示数据
                                } else {
                                    refreshView.refreshComplete();
                                    // The status view shows content rather than its own empty
                                    // state, so the empty layout set on the adapter below is what
                                    // appears.
                                    multipleStatusView.showContent();
                                    View mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_comment, null);
                                    adapter.setEmptyView(mEmptyView);
                                    datas.clear();
                                    // Both lists are emptied so that a later load-more starts
                                    // appending from nothing rather than onto rows from an earlier
                                    // refresh.
                                    adapter.setNewData(new ArrayList<>());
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
        if (isLoadMore) {
            // pageIndex is raised before the request, so after a refresh the first load-more asks
            // for page 2.
            pageIndex++;
            loadMore();
        } else {
            refreshView.refreshComplete();
            // Tells the adapter that paging has ended, so its footer shows the end state.
            adapter.loadMoreEnd();
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        HttpUtil.getInstance().getTaipingInterface()
                .getMyComments(pageIndex)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<MyCommentsBena>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page ends load-more in the adapter. It also replaces the whole
                        // list with the error view, whose retry reloads from page 1.
                        refreshView.refreshComplete();
                        adapter.loadMoreEnd();//加载更多的状态标示
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(MyCommentsBena collectionDataBean) {
                        if (collectionDataBean != null) {
                            if (collectionDataBean.getCode() == 200) {//请求成功
                                // A 200 response with null data changes nothing: the refresh
                                // animation, the load-more footer and the status view are all left
                                // as they are.
                                if (collectionDataBean.getData() != null) {//返回数据
                                    // Fewer than 10 rows means no further page. Example: 7 rows on
                                    // page 3 ends paging until the next refresh, while 10 rows keeps
                                    // it open.
                                    if (collectionDataBean.getData().size() < PAGE_SIZE) {
                                        adapter.loadMoreEnd();
                                        isLoadMore = false;
                                    } else {
                                        // A full page re-enables the footer, so scrolling to the
                                        // end requests the next page.
                                        adapter.loadMoreComplete();
                                        isLoadMore = true;
                                    }
                                    datas.addAll(collectionDataBean.getData());
                                    // The adapter is given the accumulated datas list, so it shows
                                    // every page loaded since the last refresh, and the notify
                                    // call redraws all rows.
                                    adapter.setNewData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshView.refreshComplete();
                                    multipleStatusView.showContent();//显示数据
                                }
                            } else {
                                // A non-200 code, like a null body below, switches to the error
                                // view.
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
}
