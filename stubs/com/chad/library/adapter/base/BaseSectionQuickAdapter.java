// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members the app calls.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * An adapter with section headers: items with isHeader get view type SECTION_HEADER_VIEW, the
 * section header layout and convertHead; other items get the content layout and convert.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x444;

    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    /** Binds one section header row. */
    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (item != null && item.isHeader) {
            return SECTION_HEADER_VIEW;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    int layoutForType(int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return mSectionHeadResId;
        }
        return super.layoutForType(viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            setFullSpan(holder);
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
