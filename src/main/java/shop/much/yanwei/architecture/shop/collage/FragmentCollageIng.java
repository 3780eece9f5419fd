/*
 * Lists the user's orders for the request value "Active". The adapter and presenter come from the
 * attach methods, and initViews links clicks and load-more to them. Unlike the other two lists, a
 * row tap opens MyCollageDetailFragment with startForResult and REQUEST_CODE. onActivityResult
 * reloads the list with getData(true) only when that fragment answers with RESULT_CODE. The
 * adapter's timers are cancelled in onDestroy, and the empty-view tap skips the base handling.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Intent;
import android.util.Log;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.callback.listener.OnRequestDataListener;

/**
 * 进行中的拼团
 */

public class FragmentCollageIng extends BaseListFragment {

    private CollageIngAdapter mAdapter;
    private MineListPresenter mPresenter;
    private EmptyLayout.OnRetryListener onRetryListener;

    private static final String REQUEST_PARM = "Active";

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_list_layout;
    }

    @Override
    protected void initViews() {
        // Needs mAdapter to exist already. startForResult tags the detail page with REQUEST_CODE
        // so its result can be matched in onActivityResult.
        mAdapter.setOnitemClickListener(new CollageIngAdapter.OnitemClickListener() {
            @Override
            public void onItemClickListener(MineOrderList.Data data,boolean isVip) {
                ((BaseMainFragment)getParentFragment()).startForResult(MyCollageDetailFragment.newInstance(
                        data.getGroupSid(), data.getSpuSid(), isVip, REQUEST_PARM),REQUEST_CODE);
            }

        });
        // mPresenter is looked up when load-more fires.
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        mAdapter = new CollageIngAdapter(getContext());
        return mAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        // No field exists to read until this runs, and the retry callback looks up mPresenter at
        // call time.
        onRetryListener = new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.getData(false);
            }
        };
        // "Active" selects the in-progress orders for the shared presenter.
        mPresenter = new MineListPresenter(this, REQUEST_PARM, onRetryListener);
        return mPresenter;
    }

    public void setData(MineOrderList list) {
        // A null list throws before the adapter is reached.
        mAdapter.updateItems(list.getData());
    }

    @Override
    protected void onEmptyClick() {
        ((BaseMainFragment)getParentFragment()).start(CollageListFragment.newInstance());
    }

    public void loadComplete() {
        mAdapter.loadComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers so they do not keep running after the fragment is destroyed.
        mAdapter.cancelTimers();
    }

    @Override
    protected void beforeCreated() {
        super.beforeCreated();
        isNeedDivide= true;
        isSpaceDivider = true;
    }

    /**
     * Used as the request code for the detail page.
     */
    public static final int REQUEST_CODE = 101;
    /**
     * Only this result code triggers a reload.
     */
    public static final int RESULT_CODE = 200;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Any other result, including one from another request, leaves the
        // list as it is.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_CODE){
            Log.i("tag","onActivityResult");
            // Passes true, while the retry path passes false.
            mPresenter.getData(true);
        }
    }
}
