/*
 * Creates one child per adapter item and lines them up in a single row. Scrolling lays the
 * children out at a negative offset instead of using scrollTo. mDataChanged marks that children
 * must be rebuilt from the adapter; measure and layout both check it, and setAdapter and the data
 * observer set it. Touches go to the children first and always also to a GestureDetector, which
 * drags, flings through a Scroller polled by a posted runnable, and turns confirmed taps into item
 * clicks. mCurrentX stays between 0 and mMaxX, and layout recomputes mMaxX.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表 (分享面板的按钮行): 每个条目一个子 View, 左右拖动/快滑滚动,
 * 点击条目回调 OnItemClickListener
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final Rect mHitRect = new Rect();
    /**
     * Current horizontal offset in pixels; children are shifted left by this amount.
     */
    private int mCurrentX;
    /**
     * Largest allowed offset: total child width minus visible width, never below 0.
     */
    private int mMaxX;
    /**
     * Starts true so the first measure pass builds the children.
     */
    private boolean mDataChanged = true;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            // Invalidated data also resets scrolling to the start, while onChanged keeps the
            // offset and leaves layout to clamp it.
            mCurrentX = 0;
            requestLayout();
            invalidate();
        }
    };

    private final Runnable mFlingTask = new Runnable() {
        @Override
        public void run() {
            // Polls the Scroller and reposts itself each frame until the fling ends; onDown's
            // forceFinished makes the next computeScrollOffset return false, which stops the loop.
            if (mScroller.computeScrollOffset()) {
                scrollToX(mScroller.getCurrX());
                if (!mScroller.isFinished()) {
                    post(this);
                }
            }
        }
    };

    public HorizontialListView(Context context) {
        this(context, null);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontialListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling so the finger takes over.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getParent() != null) {
                    // Once dragging starts, the parent is asked not to intercept, so it does not
                    // take over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the previous x minus the current x, so a leftward drag is positive,
                // raises the offset and reveals items further right.
                scrollToX(mCurrentX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because the offset grows as content moves left; the fling is
                // bounded to 0..mMaxX horizontally and 0 vertically.
                mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                post(mFlingTask);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Hit testing uses each child's current bounds, which already include the scroll
                // offset, so a tap matches what is on screen.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(mHitRect);
                    if (mHitRect.contains((int) e.getX(), (int) e.getY())) {
                        // Passes the adapter's item id when an adapter is set, otherwise the
                        // position.
                        performItemClick(child, i, mAdapter == null ? i : mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts unscrolled and forces a rebuild on the next measure or layout.
        mCurrentX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Only positions that have a child are handled; the child's left plus the offset gives its
        // unscrolled position, and scrolling there puts it at the view's left edge, limited by
        // mMaxX.
        if (position >= 0 && position < getChildCount()) {
            scrollToX(getChildAt(position).getLeft() + mCurrentX);
        }
    }

    private void rebuildChildren() {
        // Every child is discarded and fetched fresh with no convertView, so views are never
        // reused.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // The true flag keeps adding a child from requesting another layout while measure or
            // layout is running.
            addViewInLayout(child, -1, lp, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            rebuildChildren();
            mDataChanged = false;
        }
        // Children get unlimited width so each reports its natural width, unless lp.width is a
        // positive fixed size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Height comes from the parent spec as if WRAP_CONTENT, unless the child sets a positive
        // fixed height.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                LayoutParams.WRAP_CONTENT);
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : childWidthSpec;
            int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = totalWidth + getPaddingLeft() + getPaddingRight();
        int height = maxHeight + getPaddingTop() + getPaddingBottom();
        // Asks for the full row width; resolveSize normally caps it to the parent's limit, and the
        // rest is reached by scrolling.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            rebuildChildren();
            mDataChanged = false;
            // When data changed after the last measure, the new children are measured here at the
            // current size before they are placed.
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
        // Children totalling 800px in a 300px content width give mMaxX 500.
        mMaxX = Math.max(0, totalWidth - visibleWidth);
        // Clamped so shrinking data or a wider view never leaves blank space after the last item.
        mCurrentX = Math.max(0, Math.min(mCurrentX, mMaxX));
        layoutChildren();
    }

    private void layoutChildren() {
        // Children start at the left padding minus the offset, so scrolling only repositions them.
        int x = getPaddingLeft() - mCurrentX;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void scrollToX(int x) {
        int target = Math.max(0, Math.min(x, mMaxX));
        // An unchanged target skips relayout, so dragging further at an edge does nothing.
        if (target != mCurrentX) {
            mCurrentX = target;
            layoutChildren();
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event even when a child handled it, so drags that start on a
        // child still scroll; the event counts as handled if either one handled it.
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the posted fling runnable keeps it from running after detach.
        removeCallbacks(mFlingTask);
        super.onDetachedFromWindow();
    }
}
