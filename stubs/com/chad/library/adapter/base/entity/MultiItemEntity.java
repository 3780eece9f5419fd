// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members the app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells BaseMultiItemQuickAdapter which view type it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}
