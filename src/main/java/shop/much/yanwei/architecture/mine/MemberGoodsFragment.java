/*
 * Shows a list of goods inside a host page, with a header that opens a web page. The code argument
 * picks which ancestor fragment starts that page and is handed to the adapter: 1 uses the
 * grandparent, 2 the parent. onBindView wires the views and then calls refresh, which asks the
 * presenter for data. setRebateData, showEmpty and showError then fill the list or show the empty
 * view, and each ends by asking a MemberCenterFragment parent to scroll to top.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.adapter.MemberGoodsAdapter;
import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.presenter.LimitRebatePresenter;
import shop.much.yanwei.architecture.mine.view.ILimitRebateView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;

public class MemberGoodsFragment extends BaseDelegate<ILimitRebateView, LimitRebatePresenter> implements ILimitRebateView {

    @BindView(R.id.head_view)
    View mHeadView;
    @BindView(R.id.push_empty_view)
    LinearLayout mPushEmptyView;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MemberGoodsAdapter mAdapter;
    private int code;
    private String mSpecialPath;

    /**
     * Stores code in the arguments so that onBindView can read it back; only the values 1 and 2
     * are acted on.
     */
    public static MemberGoodsFragment newInstance(int code) {
        MemberGoodsFragment fragment = new MemberGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LimitRebatePresenter createPresenter() {
        // Shown inside another page (the my page, the fans page, the member centre), so no title bar of its own
        isUseToolBar = false;
        return new LimitRebatePresenter();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_member_goods;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Without arguments code stays 0, which matches neither branch below.
        if (getArguments() != null) {
            code = getArguments().getInt("code");
        }

        mHeadView.setOnClickListener(v -> {
            // mSpecialPath is set only in setRebateData, so a tap before the first data load does
            // nothing.
            if (!TextUtils.isEmpty(mSpecialPath)) {
                // Code 1 starts the web page from the grandparent fragment and code 2 from the
                // parent.
                if (code == 1) {
                    ((BaseMainFragment) getParentFragment().getParentFragment()).start(WebViewFragment.newInstance(mSpecialPath, ""));
                } else if (code == 2) {
                    ((BaseDelegate) getParentFragment()).start(WebViewFragment.newInstance(mSpecialPath, ""));
                }
            }
        });

        // The adapter is given the same ancestor that the header click uses, cast to BaseFragment.
        if (code == 1) {
            mAdapter = new MemberGoodsAdapter((BaseFragment) getParentFragment().getParentFragment());
        } else if (code == 2) {
            mAdapter = new MemberGoodsAdapter((BaseFragment) getParentFragment());
        }

        recycler.setFocusableInTouchMode(false);
        // With nested scrolling off, the list does not run its own nested scroll inside the host
        // page.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        recycler.setAdapter(mAdapter);
        recycler.requestFocus();
        refresh();
    }

    public void refresh() {
        // If the presenter is not attached yet, refresh does nothing.
        if (mPresenter != null) {
            mPresenter.getRebateData();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String error) {
        // Any load error shows the same empty view as having no data, and the message is not used.
        mPushEmptyView.setVisibility(View.VISIBLE);
        loadFinish();
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
        mPushEmptyView.setVisibility(View.VISIBLE);
        loadFinish();
    }

    @Override
    public void setRebateData(LimitRebateBean data) {
        // Identity 1 appends isEmployee=1 and any other identity appends isEmployee=0; for
        // example, a data code of 42 with identity 1 gives SPECIAL_URL followed by
        // 42&isEmployee=1.
        if (AppConfig.getInstance().getUserIdentity() == 1) {
            mSpecialPath = C.SPECIAL_URL + data.getCode() + "&isEmployee=1";
        } else {
            mSpecialPath = C.SPECIAL_URL + data.getCode() + "&isEmployee=0";
        }

        // A null or empty spus list counts as no data, and the empty view is hidden only when
        // there are items.
        if (data.getSpus() != null && data.getSpus().size() > 0) {
            mPushEmptyView.setVisibility(View.GONE);
            mAdapter.setNewData(data.getSpus());
        } else {
            showEmpty();
        }
        // On the empty path showEmpty has already called loadFinish, so it runs twice.
        loadFinish();
    }

    private void loadFinish() {
        // Only a MemberCenterFragment parent is told to scroll to top, and other hosts are left
        // alone.
        if (getParentFragment() != null && getParentFragment() instanceof MemberCenterFragment) {
            ((MemberCenterFragment) getParentFragment()).onScrollTop();
        }
    }
}
