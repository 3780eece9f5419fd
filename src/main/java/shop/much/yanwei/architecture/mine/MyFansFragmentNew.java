/*
 * Shows the user's fan count, a preview of up to four fans, and an embedded MemberGoodsFragment.
 * newInstance stores the count in the arguments. onBindView reads it back, loads the child
 * fragment, sets up the list and asks the presenter for data. The presenter answers through
 * setNewData, showEmptyView or showErrorView. Taps open either the full fan list or a web page.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.mine.adapter.MyFansAdapterNew;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.presenter.MyFansPresenter;
import shop.much.yanwei.architecture.mine.view.IMyFansView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

public class MyFansFragmentNew extends BaseDelegate <IMyFansView, MyFansPresenter> implements IMyFansView{

    @BindView(R.id.fans_count_tv)
    TextView mFansCountTv;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.all_fans_btn)
    TextView allFansBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Bundle key written by newInstance and read back in onBindView.
     */
    private static final String FANS_COUNT = "fans_count";
    private MyFansAdapterNew mAdapter;
    private MemberGoodsFragment mMemberGoodsFragment;
    @BindView(R.id.ly_query_fans)
    LinearLayout mMoreBtn;

    /**
     * The count travels in the arguments bundle rather than a field, so it is still available if
     * Android recreates the fragment.
     */
    public static MyFansFragmentNew newInstance(int count){
        MyFansFragmentNew mffn = new MyFansFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt(FANS_COUNT, count);
        mffn.setArguments(bundle);

        return mffn;
    }

    @Override
    public Object setLayout() {
        return R.layout.my_fans_layout;
    }

    @Override
    public MyFansPresenter createPresenter() {
        return new MyFansPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setPageTitle("我的粉丝");
        // Falls back to 0 when the key is absent from the arguments.
        int fansCount = getArguments().getInt(FANS_COUNT, 0);
        mFansCountTv.setText(String.valueOf(fansCount));

        // The goods fragment is attached inside R.id.frame_goods, below the fan list.
        mMemberGoodsFragment = MemberGoodsFragment.newInstance(2);
        loadRootFragment(R.id.frame_goods, mMemberGoodsFragment);

        mAdapter = new MyFansAdapterNew();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));

        mRecyclerView.setAdapter(mAdapter);

        // The request is sent only after the adapter is attached, so the presenter's callbacks
        // always have a list to fill.
        mPresenter.getNewData();
    }

    @Override
    public void setNewData(List<FansBeanNew> mdata) {
        mEmptyView.setVisibility(View.GONE);
        List<FansBeanNew> shows = mdata;
        if (mdata.size() > 4){
            mMoreBtn.setVisibility(View.VISIBLE);
            shows = mdata.subList(0, 4);
        } else {
            mMoreBtn.setVisibility(View.GONE);
        }
        mAdapter.setNewData(shows);
    }

    @Override
    public void showEmptyView() {
        // Hides the "more" button together with showing the empty view; rows already in the
        // adapter are left as they are.
        mEmptyView.setVisibility(View.VISIBLE);
        mMoreBtn.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        // Shows the same state as showEmptyView; errors and empty results look identical.
        mEmptyView.setVisibility(View.VISIBLE);
        mMoreBtn.setVisibility(View.GONE);
    }

    /**
     * The header button and the "more" row both open the full fan list. The strategy text opens
     * C.FANS_EXPLAIN in a web fragment.
     */
    @OnClick({R.id.all_fans_btn, R.id.ly_query_fans, R.id.tv_strategy})
    void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.all_fans_btn:
            case R.id.ly_query_fans:
                start(FansListFragmentNew.newInstance());
                break;
            case R.id.tv_strategy:
                start(WebViewFragment.newInstance(C.FANS_EXPLAIN));
                break;
        }
    }
}
