/*
 * Shows a group-buy's members in a five-column grid, built from the arguments packed by
 * newInstance. When fewer members are present than the target count, placeholder entries flagged
 * with setNeed(true) pad the list up to that count. initView attaches a MemberPresenter, and the
 * presenter's callbacks close the refresh and load-more states on the adapter, the status view and
 * the refresh layout. Pull-to-refresh and the status view's retry button both ask the presenter
 * for members of the stored group sid.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.LoadingView;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

/**
 * 功能描述：会员列表
 */
public class CollageMemberFragment extends BaseMainFragment implements IMemberView {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.pcfl_content)
    PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.member_list)
    RecyclerView mRecyclerView;

    private LoadingDialog mLoadingDialog;

    private MemberAdapter mAdapter;

    private MemberPresenter mPresenter;

    private String mGroupSid;

    /**
     * The three bundle keys must match the ones read back in initView and reciveIntentData.
     */
    public static CollageMemberFragment newInstance(String sid, int giveNum, ArrayList<MineOrderDetail.User> list) {
        Bundle bundle = new Bundle();
        CollageMemberFragment fragment = new CollageMemberFragment();
        bundle.putString("groupSid", sid);
        bundle.putInt("groupMember", giveNum);
        bundle.putSerializable("members", list);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.collage_members_layout;
    }

    @Override
    public void initView() {
        // The presenter is attached before any refresh or retry path can reach getNewMember.
        mPresenter = new MemberPresenter();
        mPresenter.attachView(this);
        setTitle("参团成员");

        // Kept in a field so the refresh and retry handlers can pass the same sid to the
        // presenter.
        mGroupSid = getArguments().getString("groupSid");

        initRefreshView(mRefreshView);
        // Pull-down is turned off right after the handler is installed, so onRefreshListener
        // cannot fire until something enables the layout again.
        mRefreshView.setEnabled(false);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });


        GridLayoutManager manager = new GridLayoutManager(_mActivity, 5);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(14, 14));
        // The adapter must exist before reciveIntentData runs, because that method calls
        // setNewData on it.
        mAdapter = new MemberAdapter();
        mRecyclerView.setAdapter(mAdapter);

        reciveIntentData();
    }

    protected void initRefreshView(PtrClassicFrameLayout ptrClassicFrameLayout) {
        // The loading dialog is created here, which is why hideLoading checks it for null.
        mLoadingDialog = new LoadingDialog(_mActivity);
        final LoadingView header = new LoadingView(_mActivity);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                onRefreshListener();
            }
        });
    }

    protected void onRefreshListener() {
        // Refresh and retry differ only in the boolean passed to getNewMember.
        mPresenter.getNewMember(mGroupSid, true);
    }

    protected void onRetryClick() {
        mPresenter.getNewMember(mGroupSid, false);
    }

    private void reciveIntentData() {
        // Defaults to 0 when the argument is absent, so no placeholders are added.
        int giveNum = getArguments().getInt("groupMember", 0);
        List<MineOrderDetail.User> list = (List<MineOrderDetail.User>) getArguments().getSerializable("members");
        List<MineOrderDetail.User> users = new ArrayList<>();
        // Example: giveNum 5 with 2 members gives 2 real entries plus 3 placeholders. A list at or
        // above giveNum is shown as is, not trimmed.
        if (list.size() < giveNum) {
            users.addAll(list);
            // fill the remaining slots with placeholder members
            int needNum = giveNum - list.size();
            for (int i = 0; i < needNum; i++) {
                MineOrderDetail.User user = new MineOrderDetail.User();
                user.setNeed(true);
                users.add(user);
            }
            mAdapter.setNewData(users);
        } else {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void setNewMember(List<JoinUser> newMembers) {
        // Ends the pull-down animation and load-more state, then switches the status view to its
        // content.
        mRefreshView.refreshComplete();
        mAdapter.loadMoreComplete();
        mAdapter.disableLoadMoreIfNotFullPage();
        mMultipleStatusView.showContent();
    }

    @Override
    public void setMoreMember(List<JoinUser> moreMembers) {
        mAdapter.loadMoreComplete();
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void setEmpty() {
        mMultipleStatusView.showEmpty();
        // An empty result also keeps pull-to-refresh off.
        mRefreshView.setEnabled(false);
    }

    @Override
    public void setError() {
        // Error and end-of-data are handled alike: load-more is finished and switched off.
        mAdapter.loadMoreEnd(false);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.loadMoreEnd(false);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }
}
