// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members the app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** An adapter whose items name their own view type (MultiItemEntity); addItemType maps types to layouts. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    /** Type given to a null item. */
    private static final int NULL_ITEM_TYPE = -0xff;

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A set MultiTypeDelegate takes priority here, whereas BaseRecyclerViewAdapterHelper's
        // version takes the type from the item's getItemType alone.
        if (getMultiTypeDelegate() != null) {
            return super.getDefItemViewType(position);
        }
        T item = mData.get(position);
        return item != null ? item.getItemType() : NULL_ITEM_TYPE;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int layoutForType(int viewType) {
        if (getMultiTypeDelegate() != null && getMultiTypeDelegate().getLayoutId(viewType) != 0) {
            return getMultiTypeDelegate().getLayoutId(viewType);
        }
        int id = layouts.get(viewType, 0);
        return id != 0 ? id : super.layoutForType(viewType);
    }
}
