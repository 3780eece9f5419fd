/*
 * Shows the success screen after a group-buy order is opened or joined: a list fragment whose
 * header view displays the order's group detail while the list below is filled by
 * PayDetailPresenter. newInstance packs the two ids and the group flag into arguments, and
 * initViews reads them, builds the header, adds it to the adapter and triggers the first detail
 * fetch. The presenter answers through setDetailData. A finished pull refresh and the header's
 * callback both lead back to refresh, which re-requests the detail, after a one second delay when
 * it follows a refresh.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.widget.YanweiTextView;

public class PayCollageSucFragment extends BaseListFragment implements View.OnClickListener, Callback {

    private String groupId;
    private String userId;
    private boolean isGroup;

    @BindView(R.id.title_back)
    YanweiTextView tvBack;
    @BindView(R.id.title_content)
    TextView tvContent;

    private PayDetailPresenter payDetailPresenter;
    private OtherCollageAdapter mAdapter;

    private SuclHeaderView mDetailHeaderView;
    private View headerView;
    /**
     * Set by finishRefresh and consumed by the next refresh call, which then waits one second
     * before requesting and clears it again.
     */
    private boolean isRefresh;
    /**
     * Makes the header's share prompt run only on the first detail delivery, not on each later
     * reload.
     */
    private boolean isShared;

    public static PayCollageSucFragment newInstance(String groupSid, String orderId, boolean isGroup) {
        Bundle bundle = new Bundle();
        PayCollageSucFragment detailFragment = new PayCollageSucFragment();
        bundle.putString("groupSid", groupSid);
        bundle.putString("orderId", orderId);
        bundle.putBoolean("group", isGroup);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected void initViews() {
        getIntentParam();
        isNeedDivide = true;
        recyclerView.setHasFixedSize(false);
        tvBack.setOnClickListener(this);
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.suc_detail_header_layout, null);
        mDetailHeaderView = new SuclHeaderView(_mActivity, headerView, isGroup, this);
        mDetailHeaderView.setTvTitle(tvContent);
        // The header holds this fragment as its callback, so each callback() it makes reloads the
        // detail through refresh.
        mDetailHeaderView.setCallback(this);
        if (isGroup)//开团
            tvContent.setText("开团成功");
        else//参团
            tvContent.setText("参团成功");
        // mAdapter must already have been created by attachAdapter before initViews runs, or this
        // call has no adapter to add the header to.
        mAdapter.addHeaderView(headerView);
        refresh();

    }


    private void getIntentParam() {
        groupId = getArguments().getString("groupSid");
        userId = getArguments().getString("orderId");
        isGroup = getArguments().getBoolean("group");
    }

    public void setDetailData(MineOrderDetail mineOrderDetail) {
        // Detail that arrives while the fragment is not visible is dropped, not kept for later
        // display.
        if (isSupportVisible()) {
            mDetailHeaderView.setGoodsData(mineOrderDetail);
            mDetailHeaderView.setGroupPeople(mineOrderDetail.isCommander(), mineOrderDetail.getGroupSid());
            if (!isShared) {
                isShared = true;
                mDetailHeaderView.shareTeam();
            }
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The header is null until initViews has run, so the check covers becoming invisible
        // before the views exist.
        if (mDetailHeaderView != null)
            mDetailHeaderView.dismissShare();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.my_collage_detail;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        mAdapter = new OtherCollageAdapter(_mActivity, this);
        return mAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        payDetailPresenter = new PayDetailPresenter(this);
        return payDetailPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                pop();
                break;
        }

    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        isRefresh = true;
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDetailHeaderView.cancelTimers();
        // Removes a pending delayed detail request so it cannot reach the presenter after the
        // fragment is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        setFragmentResult(200, null);
    }

    /**
     * Created together with the fragment instance, so refresh can post to it whenever it is
     * called.
     */
    private Handler handler = new Handler();

    public void refresh() {
        // Until attachPresenter has created the presenter, refresh does nothing.
        if (payDetailPresenter != null) {
            if (isRefresh) {
                handler.postDelayed(() -> payDetailPresenter.getMyCollageDetail(groupId, userId), 1000);
                isRefresh = false;
            } else {
                payDetailPresenter.getMyCollageDetail(groupId, userId);
            }
        }
    }

    @Override
    public void callback() {
        refresh();
    }
}
