/*
 * Maps each item to a view type through its getItemType() and each type to a layout resource kept
 * in a SparseIntArray. The base adapter asks getDefItemViewType for a row's type and then
 * getItemLayoutRes for its layout. The first layout lookup triggers attachItemType exactly once,
 * so the subclass's addItemType calls always run before any layout is read.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.bean.MultiItemEntity;

/**
 * Adapter of the own list framework with one layout per item type: subclasses register the
 * layouts with addItemType in attachItemType(), and each row is inflated from the layout of its
 * item's getItemType(). A type with no registered layout gets an empty row.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();
    /**
     * Set on the first layout lookup so attachItemType never runs twice.
     */
    private boolean mItemTypesAttached;

    public BaseMultiItemQuickAdapter(Context context) {
        super(context);
    }

    /**
     * Registers the layouts through addItemType; called once, before the first row is created.
     */
    protected abstract void attachItemType();

    protected void addItemType(int type, @LayoutRes int layoutId) {
        // A second call with the same type replaces the earlier layout.
        mLayouts.put(type, layoutId);
    }

    /**
     * Not used: the layout comes from the item type.
     */
    @Override
    protected int attachLayoutRes() {
        return 0;
    }

    @Override
    protected int getDefItemViewType(int dataPosition) {
        T item = getData().get(dataPosition);
        // A null item maps to type 0, which gets layout 0 unless a subclass registered type 0.
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        if (!mItemTypesAttached) {
            mItemTypesAttached = true;
            attachItemType();
        }
        // The default 0 is what an unregistered type gets.
        return mLayouts.get(viewType, 0);
    }
}
