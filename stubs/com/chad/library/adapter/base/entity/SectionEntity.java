// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members the app calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/** An item of a BaseSectionQuickAdapter: either a section header (isHeader, header) or a content row (t). */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
