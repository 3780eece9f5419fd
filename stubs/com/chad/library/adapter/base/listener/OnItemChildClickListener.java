// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members the app calls.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A touch listener for a RecyclerView showing a BaseQuickAdapter: on a single tap on a child view
 * that the row registered with BaseViewHolder.addOnClickListener, it calls
 * onSimpleItemChildClick with that view and the row's data index.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            // No pressed state is set on the tapped row or child view in this stub, unlike the
            // library's click listener, which marks the touched view pressed while the touch
            // lasts.
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent event) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    handleTap(event);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void handleTap(MotionEvent e) {
        RecyclerView rv = recyclerView;
        if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(child);
        if (!(viewHolder instanceof BaseViewHolder)) {
            return;
        }
        int position = viewHolder.getLayoutPosition();
        int type = viewHolder.getItemViewType();
        if (position == RecyclerView.NO_POSITION || type == BaseQuickAdapter.HEADER_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        for (Integer id : holder.getChildClickViewIds()) {
            View view = holder.getView(id);
            if (view != null && view.isShown() && view.isEnabled() && contains(rv, view, e)) {
                onSimpleItemChildClick(adapter, view, position - adapter.getHeaderLayoutCount());
                return;
            }
        }
    }

    private static boolean contains(RecyclerView rv, View view, MotionEvent e) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        rv.offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }
}
