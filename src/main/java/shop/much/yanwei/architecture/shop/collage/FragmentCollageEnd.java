/*
 * Lists the user's orders for the request value "Success" on top of a shared list base class.
 * attachAdapter and attachPresenter create the CollageEndAdapter and a MineListPresenter, and
 * initViews then wires row clicks and load-more to them. The presenter's results arrive through
 * setData and loadComplete. A row tap opens MyCollageDetailFragment with the same request value,
 * and a tap on the empty view opens CollageListFragment.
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
 * 我的拼团 - 已成功列表
 */

public class FragmentCollageEnd extends BaseListFragment {

    private CollageEndAdapter mAdapter;
    private MineListPresenter mPresenter;
    private EmptyLayout.OnRetryListener onRetryListener;

    private static final String REQUEST_PARM = "Success";

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_list_layout;
    }

    @Override
    protected void initViews() {
        // Dereferences mAdapter, so attachAdapter must have run first. The click handler casts the
        // parent fragment to BaseMainFragment, which throws ClassCastException for any other
        // parent.
        mAdapter.setOnitemClickListener(new CollageEndAdapter.OnitemClickListener() {
            @Override
            public void onItemClickListener(MineOrderList.Data data, boolean isVip) {
                ((BaseMainFragment)getParentFragment()).start(MyCollageDetailFragment.newInstance(
                        data.getGroupSid(), data.getSpuSid(), isVip, REQUEST_PARM));
            }

        });
        // mPresenter is read when the callback fires, not when it is registered.
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        // This is the only one of the three lists whose adapter also receives the fragment itself.
        mAdapter = new CollageEndAdapter(_mActivity,this);
        return mAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        // Created before the presenter, which keeps it for the error page's retry.
        onRetryListener = new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // mPresenter is read when onRetry runs, so it is the instance assigned just below.
                mPresenter.getData(false);
            }
        };
        // The request value selects which orders the presenter asks for; the sibling lists pass
        // "Invalid" and "Active".
        mPresenter = new MineListPresenter(this, REQUEST_PARM, onRetryListener);
        return mPresenter;
    }

    public void setData(MineOrderList list) {
        // A null list makes this throw before the adapter is reached.
        mAdapter.updateItems(list.getData());
    }

    @Override
    protected void onEmptyClick() {
        // Base handling runs before the jump to the group list.
        super.onEmptyClick();
        ((BaseMainFragment)getParentFragment()).start(CollageListFragment.newInstance());
    }

    public void loadComplete() {
        mAdapter.loadComplete();
    }

    @Override
    protected void beforeCreated() {
        super.beforeCreated();
        // super runs first, then both divider flags are set for the base class to use.
        isNeedDivide= true;
        isSpaceDivider = true;
    }

}
