/*
 * Fills BaseListFragment's hooks for the advance list: the base class asks for the layout, the
 * view setup, the adapter and the presenter, and wires them into its list page.
 */
package shop.much.yanwei.architecture.shop.collage;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.presenter.BaseListFragmentPresenter;

/**
 * 预告中: the upcoming group buys, the second tab of CollageListFragment. Same page as NowFragment
 * (list with pull to refresh and paging); the presenter loads the advance list.
 */
public class AdvanceFragment extends BaseListFragment {

    @Override
    protected int attachLayoutRes() {
        // 与"拼团中"同样的列表页
        return R.layout.fragment_now;
    }

    @Override
    protected void initViews() {
        // The check guards against a layout that has no list; turning off nested scrolling lets
        // the list move with its outer scrolling parent instead of scrolling on its own.
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new CollageListAdvanceAdapter(_mActivity, this);
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        return new CollageListAdvancePresenter(this);
    }
}
