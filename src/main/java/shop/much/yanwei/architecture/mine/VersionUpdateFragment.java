/*
 * Shows a horizontal list of version strings. onBindView builds the adapter and layout manager and
 * then asks the presenter for data. The presenter answers through setVersionData, which gives the
 * list to the adapter.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.VersionAdapter;
import shop.much.yanwei.architecture.mine.presenter.VersionUpdagePresenter;
import shop.much.yanwei.architecture.mine.view.IVersionUpdateView;
import shop.much.yanwei.base.BaseDelegate;

public class VersionUpdateFragment extends BaseDelegate<IVersionUpdateView, VersionUpdagePresenter> implements IVersionUpdateView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private VersionAdapter mAdapter;

    @Override
    public Object setLayout() {
        return R.layout.version_update_layout;
    }

    @Override
    public VersionUpdagePresenter createPresenter() {
        // Besides creating the presenter, this sets the BaseDelegate flag isUseToolBar to false
        // for this screen.
        isUseToolBar = false;
        return new VersionUpdagePresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // The adapter is created and attached before getVersionData runs, so setVersionData finds
        // mAdapter ready even if the presenter answers at once.
        mAdapter = new VersionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Items run side by side and scroll horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getVersionData();
    }

    @Override
    public void setVersionData(List<String> data) {
        // Hands the list to the adapter's setNewData.
        mAdapter.setNewData(data);
    }
}
