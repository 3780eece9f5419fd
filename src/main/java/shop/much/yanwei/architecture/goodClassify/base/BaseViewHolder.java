/*
 * Wraps one RecyclerView row. Lookups by id go through a per-holder cache, and the setters return
 * the holder so calls can be chained. BaseQuickAdapter passes in the drag drawable on every bind,
 * and the touch helper's select and clear callbacks swap that drawable in and then restore the
 * saved background.
 */
package shop.much.yanwei.architecture.goodClassify.base;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.architecture.goodClassify.adapter.ItemTouchHelperViewHolder;

/**
 * Holder of the own list framework: caches the views looked up by id and offers chained setters.
 * While dragged it shows the adapter's drag drawable as background.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    /**
     * Views found by id, kept per holder so rebinding a recycled row does not search the view tree
     * again.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Countdown running for this row, kept here so a recycled holder can cancel the one of its
     * previous item.
     */
    public CountDownTimer countDownTimer;

    private Drawable mDragDrawable;
    private Drawable mNormalBackground;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // The id must be in the row's layout. A missing one gives null (stored, then looked up
            // again next time), and the setters then throw NullPointerException.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is not checked here; asking for the wrong view type fails with
        // ClassCastException where the result is used.
        return (V) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * false hides the view with GONE, so it takes no room.
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setSelected(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    /**
     * Set by the adapter on every bind; null means dragging does not change the background.
     */
    void setDragDrawable(Drawable dragDrawable) {
        mDragDrawable = dragDrawable;
    }

    @Override
    public void onItemSelected() {
        if (mDragDrawable != null) {
            // The row's own background is saved so onItemClear can put it back after the drag.
            mNormalBackground = itemView.getBackground();
            itemView.setBackground(mDragDrawable);
        }
    }

    @Override
    public void onItemClear() {
        if (mDragDrawable != null) {
            // Restores the background saved at selection, which is null if the row had none.
            itemView.setBackground(mNormalBackground);
            mNormalBackground = null;
        }
    }
}
