// Replacement for EasySwipeMenuLayout (not served here). Children by position, as XML attributes
// are not available: the first child is the content, the second (optional) the right menu, the
// third (optional) the left menu. A horizontal drag reveals a menu and snaps open or closed at
// half its width; a tap on the content of an open layout closes it; opening one layout closes
// the one open before. Vertical drags are left to the parent and taps to the children.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

public class EasySwipeMenuLayout extends ViewGroup {

    private static WeakReference<EasySwipeMenuLayout> openLayout = new WeakReference<>(null);

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean tapToClose;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only ViewGroup, so the library's own settings on this layout are not read:
     * the canLeftSwipe, canRightSwipe and fraction attributes are ignored, and any menu child that
     * is present can always be swiped open.
     */
    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View contentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View rightMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private View leftMenu() {
        return getChildCount() > 2 ? getChildAt(2) : null;
    }

    private static int widthOf(View menu) {
        if (menu == null || menu.getVisibility() == GONE) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
        return menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (i == 0) {
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Children asking for match_parent height take the row's height.
        int inner = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && lp.height == LayoutParams.MATCH_PARENT) {
                int h = Math.max(0, inner - lp.topMargin - lp.bottomMargin);
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        View content = contentView();
        int contentRight = getPaddingLeft();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = getPaddingLeft() + lp.leftMargin;
            content.layout(cl, top + lp.topMargin, cl + content.getMeasuredWidth(),
                    top + lp.topMargin + content.getMeasuredHeight());
            contentRight = cl + content.getMeasuredWidth() + lp.rightMargin;
        }
        View right = rightMenu();
        if (right != null && right.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) right.getLayoutParams();
            int rl = contentRight + lp.leftMargin;
            right.layout(rl, top + lp.topMargin, rl + right.getMeasuredWidth(),
                    top + lp.topMargin + right.getMeasuredHeight());
        }
        View left = leftMenu();
        if (left != null && left.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) left.getLayoutParams();
            int lr = getPaddingLeft() - lp.rightMargin;
            left.layout(lr - left.getMeasuredWidth(), top + lp.topMargin, lr,
                    top + lp.topMargin + left.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                closeOthers();
                // A tap on the still visible part of the content closes an open menu.
                tapToClose = getScrollX() != 0 && isOnContent(ev.getX());
                return tapToClose;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev.getX());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startDrag(ev.getX());
                        tapToClose = false;
                    } else if (Math.abs(dy) > touchSlop) {
                        tapToClose = false;
                    }
                }
                if (dragging) {
                    int target = clamp(getScrollX() + Math.round(lastX - ev.getX()));
                    scrollTo(target, 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (tapToClose) {
                    smoothClose();
                }
                dragging = false;
                tapToClose = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging || getScrollX() != 0) {
                    settle();
                }
                dragging = false;
                tapToClose = false;
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean isOnContent(float x) {
        int scrollX = getScrollX();
        if (scrollX > 0) {
            return x < getWidth() - scrollX;
        }
        return x > -scrollX;
    }

    private int clamp(int scrollX) {
        int max = widthOf(rightMenu());
        int min = -widthOf(leftMenu());
        return Math.max(min, Math.min(max, scrollX));
    }

    private void settle() {
        int scrollX = getScrollX();
        int rightWidth = widthOf(rightMenu());
        int leftWidth = widthOf(leftMenu());
        if (scrollX > 0 && rightWidth > 0 && scrollX >= rightWidth / 2) {
            smoothScrollTo(rightWidth);
        } else if (scrollX < 0 && leftWidth > 0 && -scrollX >= leftWidth / 2) {
            smoothScrollTo(-leftWidth);
        } else {
            smoothClose();
        }
    }

    private void smoothClose() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        if (x != 0) {
            EasySwipeMenuLayout previous = openLayout.get();
            if (previous != null && previous != this) {
                previous.smoothClose();
            }
            openLayout = new WeakReference<>(this);
        } else if (openLayout.get() == this) {
            openLayout = new WeakReference<>(null);
        }
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    private void closeOthers() {
        EasySwipeMenuLayout previous = openLayout.get();
        if (previous != null && previous != this) {
            previous.smoothClose();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        scroller.abortAnimation();
        scrollTo(0, 0);
        if (openLayout.get() == this) {
            openLayout = new WeakReference<>(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
