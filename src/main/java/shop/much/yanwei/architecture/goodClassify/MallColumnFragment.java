/*
 * Shows a titled two-column grid of goods for one category, with a horizontal row of tabs for its
 * sibling categories above it. newInstance stores the title, the selected sid and the parent sid
 * as arguments, and initView reads them back. When a parent sid is present, initView fetches the
 * sibling list over the network. The tabs, the goods adapter and the presenter are all created
 * only after that list arrives, so refresh, tab switching and load-more depend on that request
 * succeeding. Before each fetch, page and navigationSid are copied into the presenter, and results
 * return through the ILoadView callbacks, which fill the shared data list.
 */
package shop.much.yanwei.architecture.goodClassify;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.LifecycleTransformer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.adapter.CategoriGoodsAdapter;
import shop.much.yanwei.architecture.goodClassify.adapter.CategorieTabsAdapter;
import shop.much.yanwei.architecture.goodClassify.adapter.MallColumnHeaderAdapter;
import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.base.ILoadView;
import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriGoodsBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.presenter.CategoriesGoodsPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.widget.YanweiTextView;

public class MallColumnFragment extends BaseMainFragment implements ILoadView<List<CategoriGoodsBean.DataBean>>, BaseQuickAdapter.RequestLoadMoreListener {

    CategorieTabsAdapter categorieTabsAdapter;
    private String title;
    private String navigationSid;
    private String parentSid;
    private CategoriGoodsAdapter adapter;
    /**
     * Set by pull-to-refresh so the next loadData replaces the list instead of appending to it.
     */
    private boolean isRefresh;
    private MallColumnHeaderAdapter headerAdapter;
    @BindView(R.id.title_back)
    YanweiTextView tvBack;
    @BindView(R.id.title_content)
    TextView tvTitle;
    @BindView(R.id.ry_tabs)
    RecyclerView ryTabs;
    @BindView(R.id.refreshable_view)
    PtrClassicFrameLayout refreshableView;
    @BindColor(R.color.mall_grey_1)
    int colorGrey;
    @BindColor(R.color.mall_blue)
    int colorBlue;

    /**
     * The bundle keys here must match the keys read back in initData, or the fragment opens with
     * no title and no category.
     */
    public static MallColumnFragment newInstance(String title, String navigationSid, String parentSid) {
        Bundle args = new Bundle();
        args.putString("mall_title", title);
        args.putString("mall_navigation_sid", navigationSid);
        args.putString("parentSid", parentSid);
        MallColumnFragment fragment = new MallColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv_news_list)
    RecyclerView ryGoods;
    private boolean isRefreshEnable = true;
    /**
     * Index of the tab highlighted first; requestLv2 finds it by matching navigationSid and leaves
     * it at 0 when no sibling matches.
     */
    private int position = 0;
    /**
     * Siblings backing the tabs; replaced wholesale by the fixed-size list built from the response
     * array.
     */
    private List<CategoriesBean> temp = new ArrayList<>();
    /**
     * The goods adapter holds this same list, so changing it and then calling notifyDataSetChanged
     * is how the grid is updated.
     */
    private List<CategoriGoodsBean.DataBean> data = new ArrayList<>();
    private CategoriesGoodsPresenter presenter;
    /**
     * Next page to request: reset to 1 on refresh or tab change, and advanced by one after each
     * page is delivered.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.fragment_mall_column;
    }

    @Override
    public void initView() {
        headerAdapter = new MallColumnHeaderAdapter(_mActivity);
        RefreshHelper.initRefresh(getContext(), refreshableView, () -> refresh());
        initData();
    }

    private void refresh() {
        // The presenter exists only once the category list has loaded, so until then a pull just
        // stops the spinner instead of leaving it running.
        if (presenter == null) {
            refreshableView.refreshComplete();
            return;
        }
        page = 1;
        presenter.page = page;
        isRefresh = true;
        presenter.navigationSid = navigationSid;
        presenter.getData(false);
    }

    @Override
    public void loadData(List<CategoriGoodsBean.DataBean> data) {

        // Old items are cleared only when the new page arrives, so the grid keeps its previous
        // contents while a refresh request is in flight.
        if (isRefresh) {
            isRefresh = false;
            this.data.clear();
        }

        // For example, after the first page arrives page goes from 1 to 2, so the next
        // onLoadMoreRequested asks for page 2.
        page++;
        refreshableView.refreshComplete();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
        // Exactly ten items counts as a full page, so more may follow: 10 items keeps load-more
        // active, while 7 or 0 items ends it.
        if (data.size() == 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        showContent();

    }

    @Override
    public void loadNoData() {
        // Besides showing the empty state, this marks the load-more footer as failed so the list
        // stops waiting on it.
        showEmpty();
        refreshableView.refreshComplete();
        adapter.loadMoreFail();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(List<CategoriGoodsBean.DataBean> fragmentDateBeans, int i) {

    }


    private void init() {
        adapter = new CategoriGoodsAdapter(_mActivity, data);
        adapter.setBaseFragment(this);
        adapter.setOnLoadMoreListener(this, ryGoods);
        ryGoods.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        ryGoods.setAdapter(adapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("mall_title");
            navigationSid = bundle.getString("mall_navigation_sid");
            parentSid = bundle.getString("parentSid");
            // Without a parent sid no request is made, so the tabs, adapter and presenter are
            // never created.
            if (!TextUtils.isEmpty(parentSid)) {
                requestLv2(parentSid);
            }
        }
        /*
         * 标题判空
         */
        if (title == null) {
            // Substitutes an empty title so the header shows blank text when no title argument was
            // given.
            title = "";
        }
        tvTitle.setText(title);
    }

    private void requestLv2(String parentSid) {
        HttpUtil.getInstance().getMallInterface()
                .categoryLv2(1, AppConfig.getInstance().getChannel(), parentSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CategirueListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }

                    @Override
                    public void onNext(CategirueListBean listResponseBean) {
                        // A non-200 code or an empty array returns silently, leaving the tabs and
                        // grid uninitialised.
                        if (listResponseBean.code != 200) {

                            return;
                        }

                        if (listResponseBean.data == null || listResponseBean.data.length <= 0) {
                            return;
                        }
                        temp = Arrays.asList(listResponseBean.data);
                        // When no sid was passed in, the first sibling becomes the selected
                        // category.
                        if (TextUtils.isEmpty(navigationSid)) {
                            navigationSid = temp.get(0).sid;
                        }
                        for (int i = 0; i < temp.size(); i++) {
                            if (temp.get(i).sid.equals(navigationSid)) {
                                position = i;
                                break;
                            }
                        }
                        // Tabs are built before initRecyle, but tab clicks use the adapter and
                        // presenter that initRecyle creates, so both calls must run together.
                        initTabs();
                        initRecyle();
                    }
                });
    }

    private void initTabs() {
        categorieTabsAdapter = new CategorieTabsAdapter(_mActivity, temp);
        categorieTabsAdapter.setOnMenuChangeListener(new CategorieTabsAdapter.OnMenuChangeListener() {
            @Override
            public void onMenuChange(int position) {

                // The grid is emptied at once so items from the previous category don't show while
                // the new one loads.
                if (data != null) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                // The highlight moves before the fetch; navigationSid is also updated so later
                // load-more calls stay on this tab.
                categorieTabsAdapter.changeMenu(position);
                navigationSid = temp.get(position).sid;
                presenter.page = page;
                presenter.navigationSid = temp.get(position).sid;
                presenter.getData(false);
            }
        });
        categorieTabsAdapter.changeMenu(position);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryTabs.setLayoutManager(linearLayoutManager);
        ryTabs.setAdapter(categorieTabsAdapter);
    }

    private void initRecyle() {
        // The presenter is given the same page and sid that refresh and load-more later overwrite
        // before each call.
        presenter = new CategoriesGoodsPresenter(this, this);
        presenter.page = page;
        presenter.navigationSid = navigationSid;
        adapter = new CategoriGoodsAdapter(_mActivity, data);
        adapter.setBaseFragment(this);
        adapter.setOnLoadMoreListener(this, ryGoods);
        ryGoods.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        ryGoods.setAdapter(adapter);
        // The first page for the selected category is requested here; refresh and tab changes also
        // pass false, while load-more passes true.
        presenter.getData(false);

    }

    @OnClick({R.id.title_back})
    public void onIconsClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Ends both the page-level loading state and any pull-to-refresh spinner.
        showContent();
        refreshableView.refreshComplete();
    }

    @Override
    public void showNetError(EmptyLayout.OnRetryListener onRetryListener) {
        // Marks the load-more footer as failed, which in BaseQuickAdapter lets the user tap it to
        // try again.
        refreshableView.refreshComplete();
        adapter.loadMoreFail();
        adapter.notifyDataSetChanged();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return null;
    }

    @Override
    public void finishRefresh() {
        showContent();
        refreshableView.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the page value that loadData already advanced, so each request fetches the page
        // after the last one delivered.
        presenter.page = page;
        presenter.navigationSid = navigationSid;
        presenter.getData(true);
    }
}
