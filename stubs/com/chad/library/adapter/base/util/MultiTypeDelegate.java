// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members the app calls.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Maps each item to a view type (getItemType) and each view type to a layout (registerItemType).
 * BaseQuickAdapter asks it for the type of a data position and for the layout of a type.
 */
public abstract class MultiTypeDelegate<T> {
    /** Type given to a null item. */
    private static final int NULL_ITEM_TYPE = -0xff;

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    protected abstract int getItemType(T t);

    /** View type of the item at data index {@code position}. */
    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : NULL_ITEM_TYPE;
    }

    /** Layout registered for {@code viewType}, or 0 when none is. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, 0);
    }

    public final MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
