/*
 * Fans summary page built on a presenter-backed delegate. It shows the fan count, an embedded
 * MemberGoodsFragment, and a preview of at most four fans. Each time the page becomes visible it
 * asks MyFansPresenter for fresh data. The presenter answers through the IMyFansView callbacks:
 * setNewData fills the preview, getMember updates the count, and showEmptyView or showErrorView
 * reveal the empty view. Clicks open the full fans list, a fan's detail page or an explanation web
 * page.
 */
package shop.much.yanwei.architecture.fans;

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
import shop.much.yanwei.architecture.mine.FansListFragmentNew;
import shop.much.yanwei.architecture.mine.MemberGoodsFragment;
import shop.much.yanwei.architecture.mine.adapter.MyFansAdapterNew;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.bean.MemberCardBean;
import shop.much.yanwei.architecture.mine.presenter.MyFansPresenter;
import shop.much.yanwei.architecture.mine.view.IMyFansView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

public class MyFansFragmentNew extends BaseDelegate<IMyFansView, MyFansPresenter> implements IMyFansView {

    /**
     * Bundle key for the initial fan count that newInstance passes to onBindView.
     */
    private static final String FANS_COUNT = "fans_count";

    @BindView(R.id.fans_count_tv)
    TextView mFansCountTv;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.all_fans_btn)
    TextView allFansBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_query_fans)
    LinearLayout mMoreBtn;

    private MemberGoodsFragment mMemberGoodsFragment;

    private MyFansAdapterNew mAdapter;

    public static MyFansFragmentNew newInstance(int fansCount) {
        MyFansFragmentNew mffn = new MyFansFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt(FANS_COUNT, fansCount);
        mffn.setArguments(bundle);
        return mffn;
    }

    /**
     * Starts with a count of 0, which stays on screen until getMember supplies the real figure.
     */
    public static MyFansFragmentNew newInstance() {
        return newInstance(0);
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
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        setPageTitle("我的粉丝");
        // Reads the count that newInstance stored, falling back to 0 when the key is absent.
        int fansCount = getArguments().getInt(FANS_COUNT, 0);
        mFansCountTv.setText(String.valueOf(fansCount));
        mMemberGoodsFragment = MemberGoodsFragment.newInstance(2);
        loadRootFragment(R.id.frame_goods, mMemberGoodsFragment);
        // Tapping a fan opens FansDetailFragment for the bean of that row.
        mAdapter = new MyFansAdapterNew(fbn -> start(FansDetailFragment.newInstance(fbn)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility, for example when coming back from the list or detail
        // page, so the preview and count reload each time.
        mPresenter.getNewData();
    }

    @Override
    public void setNewData(List<FansBeanNew> list) {
        mEmptyView.setVisibility(View.GONE);
        // Caps the preview at four rows. With 7 fans the first 4 are shown and the more button
        // appears, while 4 or fewer are shown whole with the button hidden. subList is a view
        // backed by the list passed in.
        if (list.size() > 4) {
            mMoreBtn.setVisibility(View.VISIBLE);
            list = list.subList(0, 4);
        } else {
            mMoreBtn.setVisibility(View.GONE);
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void getMember(MemberCardBean bean) {
        // Replaces the count taken from the arguments with the member card's fansCount.
        mFansCountTv.setText(String.valueOf(bean.getFansCount()));
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mMoreBtn.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        // The error case shows the same empty view as an empty result and also hides the more
        // button.
        mEmptyView.setVisibility(View.VISIBLE);
        mMoreBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_strategy, R.id.all_fans_btn, R.id.ly_query_fans})
    void onViewClickListener(View view) {
        // all_fans_btn and ly_query_fans fall through to the same full list page, and tv_strategy
        // opens the web page at C.FANS_EXPLAIN.
        switch (view.getId()) {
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
