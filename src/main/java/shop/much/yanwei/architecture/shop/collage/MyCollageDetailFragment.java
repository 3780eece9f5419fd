/*
 * Shows the detail of one of the user's group buys as a list screen whose first row is a header
 * view holding the goods and group members, with OtherCollageAdapter rows below it. A newInstance
 * factory puts the group id, an id under the key "orderId", a forward flag and an optional type
 * into the arguments, and initViews reads them before it builds the header. It relies on
 * attachAdapter and attachPresenter having already set mAdapter and mMineDetailPresenter. Every
 * load goes through refresh, which asks MineDetailPresenter for the detail of groupId either at
 * once or one second later after a pull-to-refresh. Leaving through pop always sends RESULT_CODE
 * back to the caller.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

/**
 * 拼团详情
 */

public class MyCollageDetailFragment extends BaseListFragment implements View.OnClickListener, Callback{
    @BindView(R.id.title_back)
    YanweiTextView tvBack;
    @BindView(R.id.title_content)
    TextView tvContent;

    /**
     * Built in initViews, so setDetailData ignores any data that arrives before the header exists.
     */
    private DetailHeaderView mDetailHeaderView;

    private String groupId;
    private String spuId;
    /**
     * True only from finishRefresh until the delayed reload has run; while it is set, refresh
     * waits before loading.
     */
    private boolean isRefresh;
    private View headerView;

    private OtherCollageAdapter mAdapter;
    private MineDetailPresenter mMineDetailPresenter;
    public static final int REQUEST_CODE = 101;
    /**
     * Sent back with no data each time pop runs, including when the title back button is tapped.
     */
    public static final int RESULT_CODE = 200;
    private boolean isForward;

    private String type;

    /**
     * The spuId is stored under the key "orderId", and getIntentParam reads it back under the same
     * key.
     */
    public  static MyCollageDetailFragment newInstance(String groupId, String spuId, boolean isForward,String type){
        Bundle bundle = new Bundle();
        MyCollageDetailFragment fragment = new MyCollageDetailFragment();
        bundle.putString("group_id",groupId);
        bundle.putString("orderId",spuId);
        bundle.putBoolean("forward",isForward);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves "type" out of the arguments, so getIntentParam reads it as null and refresh sees an
     * empty type.
     */
    public static MyCollageDetailFragment newInstance(String groupId, String spuId, boolean isForward) {
        Bundle bundle = new Bundle();
        MyCollageDetailFragment fragment = new MyCollageDetailFragment();
        bundle.putString("group_id",groupId);
        bundle.putString("orderId",spuId);
        bundle.putBoolean("forward",isForward);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.my_collage_detail;
    }

    @Override
    protected void initViews() {
        // Must run first, because isForward is passed to the DetailHeaderView constructor below.
        getIntentParam();
        isNeedDivide = true;
        recyclerView.setHasFixedSize(false);
        // Inflated with no parent because the adapter attaches it as a list header.
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_header_layout, null);
        mDetailHeaderView = new DetailHeaderView(_mActivity, headerView, isForward, this);
        mDetailHeaderView.setTvTitle(tvContent);
        mDetailHeaderView.setCallback(this);
        tvBack.setOnClickListener(this);
        tvContent.setText("我的拼团");
        mAdapter.addHeaderView(headerView);
        refresh();
    }

    private void getIntentParam(){
        // getArguments() is only non-null when the fragment was built through one of the
        // newInstance factories.
        groupId = getArguments().getString("group_id");
        spuId = getArguments().getString("orderId");
        isForward = getArguments().getBoolean("forward");
        type = getArguments().getString("type");
    }

    /**
     * Passes one MineOrderDetail to the header: the goods data first, then whether the user is the
     * commander and the group sid.
     */
    public void setDetailData(MineOrderDetail data){
        if (mDetailHeaderView != null) {
            mDetailHeaderView.setGoodsData(data);
            mDetailHeaderView.setGroupPeople(data.isCommander(), data.getGroupSid());
        }
    }

    /**
     * Sets the flag before calling refresh, so a pull-to-refresh reloads after a one-second delay.
     */
    @Override
    public void finishRefresh() {
        super.finishRefresh();
        isRefresh = true;
        refresh();
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        mAdapter = new OtherCollageAdapter(_mActivity, this);
        return mAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        mMineDetailPresenter = new MineDetailPresenter(this);
        return mMineDetailPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public void pop() {
        setFragmentResult(RESULT_CODE, null);
        super.pop();
    }

    /**
     * Both branches on type make the same call with groupId. Example: after finishRefresh,
     * isRefresh is true, so the load is posted 1000 ms later and the flag is cleared inside that
     * runnable; a header callback within that second posts a second delayed load.
     */
    private void refresh(){
        if (isRefresh){
            handler.postDelayed(() ->{
                if(!TextUtils.isEmpty(type)){
                    mMineDetailPresenter.getMyCollageDetail(groupId);
                }
                else {
                    mMineDetailPresenter.getMyCollageDetail(groupId);
                }
                isRefresh = false;
            }, 1000);
        }else {
            if(!TextUtils.isEmpty(type)){
                mMineDetailPresenter.getMyCollageDetail(groupId);
            }
            else {
                mMineDetailPresenter.getMyCollageDetail(groupId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the header's timers when the fragment goes away.
        mDetailHeaderView.cancelTimers();

        // Drops any delayed reload still pending, so it cannot call the presenter after destroy.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, and the
     * delayed reload runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * headerView 回调时刷新
     */
    @Override
    public void callback() {
        refresh();
    }
}
