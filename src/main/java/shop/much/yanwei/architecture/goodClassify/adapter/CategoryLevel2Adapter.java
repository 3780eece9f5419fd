/*
 * Renders each level-two category as a heading plus a three-column grid of its children, filled by
 * a fresh CategoryLevel3Adapter. A tap in any grid looks up the child bean at that position and
 * passes its sid to the OnLevel3ItemClickListener set on this adapter.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;

/**
 * @des 二级分类适配器
 */
public class CategoryLevel2Adapter extends BaseQuickAdapter<CategoriesBean, BaseViewHolder> {

    private OnLevel3ItemClickListener mOnLevel3ItemClickListener;

    public CategoryLevel2Adapter() {
        super(R.layout.item_category_level2_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean item) {
        helper.setText(R.id.item_level_name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.item_level_list);
        // Every bind creates a new layout manager and child adapter, replacing whatever a recycled
        // row held.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        CategoryLevel3Adapter categoryLevel3Adapter = new CategoryLevel3Adapter();
        categoryLevel3Adapter.setOnItemClickListener((adapter, view, position) -> {
            if (null != mOnLevel3ItemClickListener) {
                // Indexes the nested adapter's data, which holds this item's children after
                // setNewData, so position 1 yields the second child's sid.
                String sid = categoryLevel3Adapter.getData().get(position).getSid();
                mOnLevel3ItemClickListener.OnItemClickListener(sid);
            }
        });
        recyclerView.setAdapter(categoryLevel3Adapter);
        categoryLevel3Adapter.setNewData(item.getChildren());
    }

    public void setOnLevel3ItemClickListener(OnLevel3ItemClickListener onLevel3ItemClickListener) {
        this.mOnLevel3ItemClickListener = onLevel3ItemClickListener;
    }

    public interface OnLevel3ItemClickListener {
        void OnItemClickListener(String categoryId);
    }
}
