/*
 * Lays the first child out at full width and places the other children in a row to its right,
 * outside the visible area, so a horizontal scrollX reveals them as a menu. scrollX is the only
 * open/closed state, and isOpen means scrollX > 0. Touch handling drags scrollX between 0 and the
 * menu width. On release it settles to one end through a Scroller, which computeScroll advances
 * each frame. The nested OnSwipeItemTouchListener, added to a RecyclerView, closes other open
 * items when a new touch starts and swallows that gesture.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑删除的条目: 第一个子 View 是内容, 其余子 View (删除等按钮) 排在内容右侧;
 * 左滑露出按钮, 右滑或点击内容收起。配合 {@link OnSwipeItemTouchListener} 使用时,
 * 列表里同时只会有一个条目处于展开状态
 */
public class SwipeItemLayout extends ViewGroup {

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Four times the platform's minimum fling speed, so only a firm flick overrides the halfway
     * rule on release.
     */
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /**
     * 菜单 (除第一个以外的子 View) 的总宽度, 即最大滑动距离
     */
    public int getMenuWidth() {
        int width = 0;
        // Starts at 1 to skip the content child, and GONE menus add nothing. It uses measured
        // widths, so it is 0 before the first measure.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    /**
     * 立即收起, 不做动画 (条目被复用时)
     */
    public void closeNow() {
        // Any running settle is stopped first; otherwise computeScroll would keep moving the view
        // after the jump.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x) {
        int startX = getScrollX();
        mScroller.forceFinished(true);
        // The Scroller only computes positions over 250 ms; invalidate leads to computeScroll,
        // which applies them.
        mScroller.startScroll(startX, 0, x - startX, 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Keeps requesting frames until the Scroller reports that it has finished.
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int contentHeight = content.getMeasuredHeight();
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A menu with a fixed positive width gets exactly that width; wrap or match widths are
            // measured unconstrained, so the menu takes its natural size.
            int widthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // 菜单和内容一样高
            int heightSpec = contentHeight > 0
                    ? MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            menu.measure(widthSpec, heightSpec);
            // If the content has height 0, a taller menu sets the row height instead.
            contentHeight = Math.max(contentHeight, menu.getMeasuredHeight());
        }
        int width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content always takes the full inner width, whatever it measured, so the first
            // menu starts at the right padding edge.
            int width = i == 0 ? (r - l - getPaddingLeft() - getPaddingRight()) : child.getMeasuredWidth();
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
            left += width;
        }
        // A menu that shrank or disappeared would leave the view scrolled past its end, so the
        // scroll is clamped back.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Stops any settle animation so the finger takes over from the current position.
                mScroller.forceFinished(true);
                // 展开时点在内容区域: 拦下来用于收起
                return isOpen() && ev.getX() < getWidth() - getMenuWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // A mostly horizontal move past the slop claims the gesture and asks ancestors,
                // such as the list, not to intercept it for scrolling.
                if (dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    mLastX = ev.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                return false;
            default:
                // For later actions, interception continues only if a drag has already started.
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        // The tracker lives for a single gesture and is released in resetTouch.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no child consumed the down, later moves arrive here without passing through
                // interception, so the slop check is repeated.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    // A finger moving left raises scrollX; e.g. scrollX 50, lastX 300 and x 260
                    // give 90, which is then clamped to [0, menu width].
                    int target = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(target, getMenuWidth())), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // Velocity is in px per second. A negative value means a leftward flick, which
                    // opens the menu.
                    float velocity = mVelocityTracker.getXVelocity();
                    if (velocity < -mMinFlingVelocity) {
                        open();
                    } else if (velocity > mMinFlingVelocity) {
                        close();
                    } else if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (isOpen()) {
                    // 展开状态下点击内容: 收起
                    close();
                }
                resetTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture has no usable velocity, so only the halfway rule applies.
                if (getScrollX() > getMenuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                resetTouch();
                return true;
            default:
                return true;
        }
    }

    private void resetTouch() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (getParent() != null) {
            // Hands intercept rights back to the ancestors that the drag had taken them from.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached item, e.g. a recycled row, comes back closed and with no settle pending.
        closeNow();
        super.onDetachedFromWindow();
    }

    /**
     * 查找 view 自身或其子孙中的 SwipeItemLayout
     */
    static SwipeItemLayout findSwipeItem(View view) {
        // Depth-first search that checks the view itself before its children and returns the first
        // match.
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 加在 RecyclerView 上: 按下新的条目时收起其他已展开的条目;
     * 若有其他条目是展开的, 这次按下只用于收起, 不再传给条目
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * True from a down that closed another item until that gesture's up or cancel.
         */
        private boolean mInterceptThisGesture;

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mInterceptThisGesture = false;
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                SwipeItemLayout touchedItem = touched == null ? null : findSwipeItem(touched);
                // Only attached rows are checked. The touched row's own item is left alone so it
                // can handle the gesture itself.
                for (int i = 0; i < rv.getChildCount(); i++) {
                    SwipeItemLayout item = findSwipeItem(rv.getChildAt(i));
                    if (item != null && item != touchedItem && item.isOpen()) {
                        item.close();
                        mInterceptThisGesture = true;
                    }
                }
            }
            // Once this returns true, RecyclerView sends the rest of the gesture to onTouchEvent
            // below, so both methods clear the flag on up or cancel.
            boolean intercept = mInterceptThisGesture;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptThisGesture = false;
            }
            return intercept;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptThisGesture = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
