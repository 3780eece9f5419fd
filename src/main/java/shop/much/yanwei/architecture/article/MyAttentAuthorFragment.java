/*
 * Shows the authors the user follows in a pull-to-refresh list. onBindView sets up the list and
 * the refresh control, then asks AttentAuthorPresenter for the first data. The presenter reports
 * back through setNewData, which stops the refresh indicator and replaces the adapter's rows. Data
 * passed to setMoreData is ignored, so the list holds only the latest first load.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.MyAuthorAdapter;
import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;
import shop.much.yanwei.architecture.article.presenter.AttentAuthorPresenter;
import shop.much.yanwei.architecture.article.view.IAttentAuthorView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;

public class MyAttentAuthorFragment extends BaseDelegate<IAttentAuthorView, AttentAuthorPresenter> implements IAttentAuthorView {

    private MyAuthorAdapter mAdapter;

    @BindView(R.id.multiStatusView)
    MultipleStatusView multiStatusView;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public Object setLayout() {
        return R.layout.my_attent_author;
    }

    @Override
    public AttentAuthorPresenter createPresenter() {
        return new AttentAuthorPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("关注作者");
        mAdapter = new MyAuthorAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(getItemDivider());
        mRecyclerView.setAdapter(mAdapter);
        // Stored in BaseDelegate's field before the first request below is made.
        mMultiStatusView = multiStatusView;
        // A pull passes true and the opening load passes false; each ends in setNewData.
        RefreshHelper.initRefresh(getContext(), mPtrFrameLayout, () -> mPresenter.getNewData(true));
        mPresenter.getNewData(false);
    }

    @Override
    public void setNewData(List<AttentAuhorBean> datas) {
        mPtrFrameLayout.refreshComplete();
        mAdapter.setNewData(datas);
    }

    /**
     * Left empty, so any further rows delivered here are never added to the adapter.
     */
    @Override
    public void setMoreData(List<AttentAuhorBean> datas) {

    }
}
