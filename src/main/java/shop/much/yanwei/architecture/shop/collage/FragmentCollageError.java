/*
 * Lists the user's orders for the request value "Invalid" and mirrors the "Success" list: the
 * adapter and presenter are created in the attach methods, and initViews connects row clicks and
 * load-more to them. MineListPresenter delivers results via setData and loadComplete. Row taps
 * open MyCollageDetailFragment with "Invalid", and an empty-view tap opens CollageListFragment
 * after the base handling.
 */
package shop.much.yanwei.architecture.shop.collage;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.callback.listener.OnRequestDataListener;

/**
 * 我的拼团-已失效
 */

public class FragmentCollageError extends BaseListFragment {

    private CollageErrorAdapter mAdapter;
    private MineListPresenter mPresenter;
    private EmptyLayout.OnRetryListener onRetryListener;

    private static final String REQUEST_PARM = "Invalid";

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_list_layout;
    }

    @Override
    protected void initViews() {
        // Needs mAdapter from attachAdapter. The handler assumes a BaseMainFragment parent,
        // because the cast throws otherwise.
        mAdapter.setOnitemClickListener(new CollageErrorAdapter.OnitemClickListener() {
            @Override
            public void onItemClickListener(MineOrderList.Data data,boolean isVip) {
                ((BaseMainFragment)getParentFragment()).start(MyCollageDetailFragment.newInstance(
                        data.getGroupSid(), data.getSpuSid(), isVip, REQUEST_PARM));
            }

        });
        // Load-more reads mPresenter lazily at call time.
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        // Built from getContext(), so it depends on the fragment being attached when this runs.
        mAdapter = new CollageErrorAdapter(getContext());
        return mAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        // Created before the presenter, which keeps it for the error page's retry.
        onRetryListener = new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Refers to the presenter assigned below, since the field is read only when retry
                // happens.
                mPresenter.getData(false);
            }
        };
        // "Invalid" tells the shared presenter which orders to load.
        mPresenter = new MineListPresenter(this, REQUEST_PARM, onRetryListener);
        return mPresenter;
    }

    public void setData(MineOrderList list) {
        // Throws if the presenter passes a null list.
        mAdapter.updateItems(list.getData());
    }

    @Override
    protected void onEmptyClick() {
        // Base handling first, then navigation to the group list.
        super.onEmptyClick();
        ((BaseMainFragment)getParentFragment()).start(CollageListFragment.newInstance());
    }

    public void loadComplete() {
        mAdapter.loadComplete();
    }

    @Override
    protected void beforeCreated() {
        super.beforeCreated();
        // Both divider flags are set after the base setup so they override its values.
        isNeedDivide= true;
        isSpaceDivider = true;
    }

}
