/*
 * Shows the collected shops with an edit mode. isEditing is the only state. updateEditMode turns
 * it into the 编辑/完成 label and the visibility of tv_delete, and every change of isEditing is
 * followed by that call. onViewClicked handles back, the edit toggle and delete.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.ShopCollectionAdapter;
import shop.much.yanwei.architecture.mine.bean.ShopCollectionBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 店铺收藏: the collected shops with an edit mode ("编辑"/"完成" on the right of the title) that
 * shows the delete button. No interface lists collected shops, so the list starts empty.
 */
public class ShopCollectionFragment extends BaseMainFragment {

    private final List<ShopCollectionBean> mShops = new ArrayList<>();
    private ShopCollectionAdapter mAdapter;
    private TextView mTitleRight;
    /**
     * Either view may be missing from the layout, and mTitleRight may not be a TextView; they then
     * stay null and updateEditMode skips them.
     */
    private View mDeleteView;

    private boolean isEditing;

    public static ShopCollectionFragment newInstance() {
        ShopCollectionFragment fragment = new ShopCollectionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_shop_collection;
    }

    @Override
    public void initView() {
        setTitle("店铺收藏");
        View titleRight = getRootView().findViewById(R.id.title_right);
        if (titleRight instanceof TextView) {
            mTitleRight = (TextView) titleRight;
        }
        mDeleteView = getRootView().findViewById(R.id.tv_delete);
        RecyclerView recyclerView = getRootView().findViewById(R.id.recycler_view);
        // The adapter gets mShops itself, so clearing that list and notifying the adapter updates
        // what is shown.
        mAdapter = new ShopCollectionAdapter(mShops);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            recyclerView.setAdapter(mAdapter);
        }
        // Called before any click so the page opens with 编辑 and the delete button hidden, since
        // isEditing starts false.
        updateEditMode();
        if (mShops.isEmpty()) {
            showEmpty();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The keyboard is hidden before pop so it does not stay open over the previous
                // page.
                hideSoftInput();
                pop();
                break;
            case R.id.title_right:
                isEditing = !isEditing;
                updateEditMode();
                break;
            case R.id.tv_delete:
                if (mShops.isEmpty()) {
                    ToastUtil.showBottom("暂无收藏的店铺");
                } else {
                    // Delete removes every shop in the list at once, then leaves edit mode and
                    // shows the empty page; with nothing collected it only shows a toast.
                    mShops.clear();
                    mAdapter.notifyDataSetChanged();
                    isEditing = false;
                    updateEditMode();
                    showEmpty();
                }
                break;
            default:
                break;
        }
    }

    private void updateEditMode() {
        if (mTitleRight != null) {
            mTitleRight.setText(isEditing ? "完成" : "编辑");
        }
        if (mDeleteView != null) {
            mDeleteView.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        }
    }
}
