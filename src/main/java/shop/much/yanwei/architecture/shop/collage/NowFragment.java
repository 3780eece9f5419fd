/*
 * Shows the in-progress group-buy list using CollageListAdapter and CollageListNowPresenter. It
 * watches scrolling and posts a HideBannerEvent on EventBus each time the scroll state changes: 0
 * once the list is estimated to have moved more than 152 dp, otherwise 1.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.util.DpUtil;

/**
 * 拼团中
 */

public class NowFragment extends BaseListFragment {

    /**
     * Declared here with its own binding, so this fragment's code uses the list found by the id
     * rv_news_list.
     */
    @BindView(R.id.rv_news_list)
    RecyclerView recyclerView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_now;
    }

    @Override
    protected void initViews() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast requires the list to use a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleItemView = layoutManager.findViewByPosition(firstItemPosition);
                // No child is laid out at that position, for example when the list is empty, so no
                // event is posted.
                if (firstVisibleItemView == null) {
                    return;
                }
                //估算列表已滑动的距离
                int itemRecyclerViewScrolledY = firstItemPosition * firstVisibleItemView.getHeight() - firstVisibleItemView.getTop();
                // The 152 dp threshold is converted to pixels for the current screen before the
                // comparison.
                if (itemRecyclerViewScrolledY > DpUtil.dp2px(_mActivity, 152f)) {
                    EventBus.getDefault().post(new HideBannerEvent(0));
                } else {
                    EventBus.getDefault().post(new HideBannerEvent(1));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new CollageListAdapter(_mActivity, this);
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        return new CollageListNowPresenter(this);
    }
}
