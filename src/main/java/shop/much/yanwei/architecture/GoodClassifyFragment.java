/*
 * Shows a two-level product category browser: a menu of level-1 categories and a list of the
 * level-2 children of whichever entry is selected. The presenter loads the level-1 list and
 * reports back through loadData or loadNoData. loadData picks a default entry, records its sid and
 * name, highlights it and requests its level-2 data. A menu tap does the same, loads a header
 * image and remembers the index for later reloads. Level-3 taps and the search button open new
 * screens, and EventBus refresh events with position 2 reload the menu while this fragment is
 * visible.
 */
package shop.much.yanwei.architecture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle.LifecycleTransformer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.goodClassify.adapter.CategoryLevel1Adapter;
import shop.much.yanwei.architecture.goodClassify.adapter.CategoryLevel2Adapter;
import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.base.ILoadView;
import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.presenter.CategoriesPresenter;
import shop.much.yanwei.architecture.shop.GoodsSearchFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.event.EventRefresh;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * 商品分类
 */

public class GoodClassifyFragment extends BaseMainFragment implements ILoadView<List<CategoriesBean>> {
    @BindView(R.id.rv)
    RecyclerView mMenuRecyclerView;
    @BindView(R.id.iv_image)
    ImageView mHeadImageView;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout mRefreshLayout;

    private CategoryLevel1Adapter mMenuAdapter;
    private CategoryLevel2Adapter mCategoryLevel2Adapter;

    @BindView(R.id.rvContent)
    RecyclerView mContentRecyclerView;

    private CategoriesPresenter mPresenter;

    private List<CategoriesBean> mMenuDatas = new ArrayList<>();

    /**
     * sid and name of the selected level-1 entry, sent with each tapped level-3 sid to
     * CategoryDetailFragment; menu taps and loadData both set them.
     */
    private String parentSid;
    private String parentName;
    /**
     * Index of the last tapped menu entry, kept so getPosition can restore the selection after a
     * reload; loadData itself never writes it, so it stays 0 until a tap.
     */
    private int mCurrentPosition;

    public static GoodClassifyFragment newInstance() {
        Bundle args = new Bundle();
        GoodClassifyFragment fragment = new GoodClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_good_classify;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so events arrive for as long as this instance
        // lives, not just while it is on screen; onRefreshEvent checks visibility for that reason.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        mPresenter = new CategoriesPresenter(this);
        // Pull-to-refresh by the user is off; the header only moves through autoRefresh in
        // onRefreshEvent and is closed by refreshComplete.
        mRefreshLayout.setEnabled(false);
        RefreshHelper.initRefresh(_mActivity, mRefreshLayout, () -> {

        });
        EventBus.getDefault().register(this);
        initMenuView();
        initContentView();
    }

    /**
     * 初始化一级分类菜单
     */
    private void initMenuView() {
        mMenuAdapter = new CategoryLevel1Adapter();
        mMenuAdapter.setOnItemClickListener(position -> {
            mMenuAdapter.changeMenu(position);
            mHeadImageView.setScaleType(ImageView.ScaleType.CENTER);
            // The icon path wins when present; TextUtils.isEmpty treats null and "" alike, so
            // either falls back to imgPath.
            if (!TextUtils.isEmpty(mMenuDatas.get(position).iconImagePath)) {
                GlideHelper.loadPic(_mActivity, mMenuDatas.get(position).iconImagePath, mHeadImageView);
            } else {
                GlideHelper.loadPic(_mActivity, mMenuDatas.get(position).imgPath, mHeadImageView);
            }

            parentSid = mMenuDatas.get(position).sid;
            parentName = mMenuDatas.get(position).name;

            // Saved before the request so a later reload from loadData reselects this entry.
            mCurrentPosition = position;
            getLevel2Data(position);
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mMenuRecyclerView.setLayoutManager(manager);
        mMenuRecyclerView.setAdapter(mMenuAdapter);
    }

    /**
     * 初始化二级分类列表
     */
    private void initContentView() {
        mCategoryLevel2Adapter = new CategoryLevel2Adapter();
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentRecyclerView.setAdapter(mCategoryLevel2Adapter);
        mCategoryLevel2Adapter.setOnLevel3ItemClickListener((sid) -> {
            // getParentFragment is null when this fragment is hosted directly, in which case it
            // starts the detail screen itself.
            MainFragment mainFragment = (MainFragment) getParentFragment();
            if (null != mainFragment) {
                mainFragment.start(CategoryDetailFragment.newInstance(parentName, parentSid, sid));
            } else {
                start(CategoryDetailFragment.newInstance(parentName, parentSid, sid));
            }
        });
    }

    private void getLevel2Data(int position) {
        // Asks for the level-2 children of the entry at position by its sid and the app channel;
        // only onNext changes the screen, so on error the previous level-2 list stays.
        HttpUtil.getInstance().getMallInterface()
                .categoryLv2(1, AppConfig.getInstance().getChannel(), mMenuDatas.get(position).sid, 2, false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CategirueListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                    }

                    @Override
                    public void onNext(CategirueListBean categirueListBean) {
                        // Any code 200 answer replaces the level-2 list, so an empty one clears it. A
                        // failed answer leaves the previous level-2 items on screen.
                        if (categirueListBean.getCode() == 200) {
                            mCategoryLevel2Adapter.setNewData(categirueListBean.getData());
                        }
                    }
                });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The presenter answers through loadData, loadNoData or finishRefresh, which replace this
        // loading state.
        showLoading();
        mPresenter.getData(false);
    }

    @Override
    public void showNetError(EmptyLayout.OnRetryListener onRetryListener) {

    }

    @Override
    public void loadData(List<CategoriesBean> data) {
        mRefreshLayout.refreshComplete();
        // Replaced, not merged, so the indexes used by the menu tap listener always match what the
        // adapter shows.
        mMenuDatas = data;
        mMenuAdapter.setNewData(mMenuDatas);
        // Example: a stored mCurrentPosition of 3 and a first entry of a non-purchase type gives
        // 3, and the entry at 3 is highlighted and its level-2 data fetched.
        int position = getPosition(data);
        parentSid = mMenuDatas.get(position).sid;
        parentName = mMenuDatas.get(position).name;
        mMenuAdapter.changeMenu(position);
        getLevel2Data(position);
    }

    @Override
    public void loadNoData() {
        showEmpty();
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void loadMore(List<CategoriesBean> data, int totalPage) {

    }

    /**
     * 获取默认选中的一级分类位置
     */
    private int getPosition(List<CategoriesBean> data) {
        // If the first entry's type is DIRECT or TRACKER_BID, index 2 is chosen whatever was
        // tapped before; null or empty data skips this check.
        if (null != data && data.size() > 0) {
            String type = data.get(0).getCategoryType();
            if (null != type && isPurchaseType(type)) {
                return 2;
            }
        }
        // Otherwise the last tapped index is kept, or 0 when nothing was tapped, since click
        // positions are never negative.
        if (mCurrentPosition > 0) {
            return mCurrentPosition;
        } else {
            return 0;
        }
    }

    private boolean isPurchaseType(String type) {
        // Exact, case-sensitive match on the two type strings; getPosition has already excluded
        // null.
        return type.equals("DIRECT") || type.equals("TRACKER_BID");
    }


    @Override
    public void hideLoading() {
        showContent();
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        // Uses the parent's startBrotherFragment when nested, so the search screen opens beside
        // the parent rather than inside it.
        MainFragment mainFragment = (MainFragment) getParentFragment();
        if (null != mainFragment) {
            mainFragment.startBrotherFragment(GoodsSearchFragment.newInstance());
        } else {
            start(GoodsSearchFragment.newInstance());
        }
    }

    @Override
    public void finishRefresh() {
        // Closes both the page state and the refresh header opened by onRefreshEvent.
        showContent();
        mRefreshLayout.refreshComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventRefresh refresh) {
        if (!isSupportVisible()) {
            return;
        }
        // Only position 2 triggers a reload; the header animation runs while the presenter fetches
        // again, and loadData or finishRefresh closes it.
        if (refresh.getPosition() == 2) {
            mRefreshLayout.autoRefresh(false, 500);
            if (null != mPresenter) {
                mPresenter.getData(false);
            }
        }
    }
}
