// Replacement for hongyangAndroid FlowLayout's TagFlowLayout (not served here): builds one
// TagView per adapter item, rebuilds on notifyDataChanged, tracks a selection limited by
// setMaxSelectCount (-1 = no limit, 0 = none) and reports taps to OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        if (tagAdapter != null) {
            tagAdapter.setOnDataChangedListener(null);
        }
        tagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        selected.clear();
        rebuild();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * When more tags are already selected than count allows, this stub unchecks the highest
     * positions until count remain, whereas the library's TagFlowLayout clears the whole
     * selection.
     */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        if (count >= 0) {
            while (selected.size() > count) {
                int last = ((TreeSet<Integer>) selected).last();
                selected.remove(last);
                setTagChecked(last, false);
            }
        }
    }

    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    @Override
    public void onChanged() {
        selected.clear();
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        TagAdapter adapter = tagAdapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams childLp = tag.getLayoutParams();
            if (childLp != null) {
                tagView.setLayoutParams(generateLayoutParams(childLp));
            } else {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            if (tag.getParent() instanceof ViewGroup) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            tagView.addView(tag, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final int position = i;
            tagView.setOnClickListener(v -> onTagTapped(tagView, position));
            addView(tagView);
        }
    }

    private void onTagTapped(TagView tagView, int position) {
        if (tagView.isChecked()) {
            selected.remove(position);
            tagView.setChecked(false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            int previous = selected.iterator().next();
            selected.clear();
            setTagChecked(previous, false);
            selected.add(position);
            tagView.setChecked(true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
            tagView.setChecked(true);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }

    private void setTagChecked(int position, boolean checked) {
        View child = getChildAt(position);
        if (child instanceof TagView) {
            ((TagView) child).setChecked(checked);
        }
    }
}
