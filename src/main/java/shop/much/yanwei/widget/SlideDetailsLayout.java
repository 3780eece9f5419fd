/*
 * Stacks two children as pages. The first fills the view and the second is laid out one
 * view-height below it. Both move together by a shared translationY kept in mSlideOffset, where 0
 * shows the first page and -height shows the second. Vertical drags are intercepted only when the
 * visible page cannot scroll any further in the drag direction. onTouchEvent then follows the
 * finger and, on release, either commits the page change through smoothOpen or smoothClose or
 * animates back. mStatus changes before its animation starts, and the listener is called only when
 * a committing animation finishes without being cancelled.
 */
package shop.much.yanwei.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 商品详情的上拉翻页: 第一个子 View 是商品信息, 第二个是图文详情。
 * 商品信息滑到底后继续上拉, 翻到图文详情 (OPEN); 图文详情在顶部时下拉, 翻回商品信息 (CLOSE)。
 * 每次翻页完成都回调 {@link OnSlideDetailsListener#onStatucChanged(Status)}
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        /** 图文详情已展开 */
        OPEN,
        /** 停在商品信息 */
        CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * The fraction of the view height a drag must cover to flip pages; e.g. with height 1000 a
     * release past 200 px commits.
     */
    private static final float DEFAULT_PERCENT = 0.2f;
    private static final long DURATION = 300;

    private OnSlideDetailsListener mListener;
    private Status mStatus = Status.CLOSE;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mSlideOffset;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * 翻到图文详情
     */
    public void smoothOpen(boolean smooth) {
        // The status is switched before animating, so getStatus already reports OPEN during the
        // slide and a repeated call does nothing.
        if (mStatus != Status.OPEN) {
            mStatus = Status.OPEN;
            animateTo(-getHeight(), smooth, true);
        }
    }

    /**
     * 翻回商品信息
     */
    public void smoothClose(boolean smooth) {
        if (mStatus != Status.CLOSE) {
            mStatus = Status.CLOSE;
            animateTo(0, smooth, true);
        }
    }

    private View front() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View behind() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            // Only the first child decides this view's height; the second child is measured for
            // width and is shown only by translating.
            if (i == 0) {
                maxHeight = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View front = front();
        if (front != null) {
            front.layout(left, top, left + front.getMeasuredWidth(), top + front.getMeasuredHeight());
        }
        View behind = behind();
        if (behind != null) {
            // The second child starts exactly one view-height below the top, so a translation of
            // -height brings it to where the first child sits.
            behind.layout(left, top + height, left + behind.getMeasuredWidth(),
                    top + height + behind.getMeasuredHeight());
        }
        // 尺寸变化后保持当前状态
        if (mAnimator == null || !mAnimator.isRunning()) {
            // Re-applies the resting offset for the current status after every layout, e.g. when
            // the height changes. This is skipped mid-animation so a running slide is not snapped
            // to its end.
            applyOffset(mStatus == Status.OPEN ? -height : 0);
        }
    }

    private void applyOffset(float offset) {
        mSlideOffset = offset;
        for (int i = 0; i < Math.min(getChildCount(), 2); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateTo(float target, boolean smooth, final boolean notify) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // An unmeasured view (height 0) has nothing to animate, so the offset is set and the
        // listener is notified at once.
        if (!smooth || getHeight() == 0) {
            applyOffset(target);
            if (notify) {
                notifyStatus();
            }
            return;
        }
        // Starts from the current offset, so a release mid-drag animates on from wherever the
        // finger left the pages.
        mAnimator = ValueAnimator.ofFloat(mSlideOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() also ends the animator. This flag stops a cancelled slide, e.g. one
            // replaced by a newer animateTo or stopped on detach, from reporting its status.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (notify && !canceled) {
                    notifyStatus();
                }
            }
        });
        mAnimator.start();
    }

    private void notifyStatus() {
        if (mListener != null) {
            mListener.onStatucChanged(mStatus);
        }
    }

    /**
     * view 或其子孙在 direction 方向 (1 向下, -1 向上) 上还能滚动
     */
    private static boolean canScroll(View view, int direction) {
        // Checks the view itself and then every visible descendant, depth-first. It returns true
        // if any one can still scroll, so a nested scrolling list inside a page keeps its own
        // drags.
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no second page, or while a slide is running, the gesture is never taken, so the
        // children receive it.
        if (behind() == null || (mAnimator != null && mAnimator.isRunning())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a mostly vertical move beyond the touch slop counts; e.g. dx 5 and dy -30
                // with a slop of 16 qualifies.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // A flip starts in two cases: closed, finger moving up and the first page
                    // already at its bottom; or open, finger moving down and the second page
                    // already at its top.
                    if (mStatus == Status.CLOSE && dy < 0 && !canScroll(front(), 1)) {
                        mDragging = true;
                    } else if (mStatus == Status.OPEN && dy > 0 && !canScroll(behind(), -1)) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        // Rebasing the down point here makes the drag start from zero
                        // displacement, so the pages do not jump by the slop distance.
                        mDownY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (behind() == null) {
            return super.onTouchEvent(ev);
        }
        int height = getHeight();
        // base is the resting offset for the current status, and the drag is measured relative to
        // it.
        float base = mStatus == Status.OPEN ? -height : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // The offset is clamped to [-height, 0]; e.g. with height 1000, closed, a finger
                // 1200 px up gives -1200, which is held at -1000.
                applyOffset(Math.max(-height, Math.min(0, base + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The distance moved from rest; e.g. closed, with offset -250 and height 1000,
                // this is 250, which is above the 200 threshold, so the page opens.
                float moved = Math.abs(mSlideOffset - base);
                mDragging = false;
                if (moved > height * DEFAULT_PERCENT) {
                    if (mStatus == Status.CLOSE) {
                        smoothOpen(true);
                    } else {
                        smoothClose(true);
                    }
                } else {
                    // 距离不够, 回到原状态
                    animateTo(base, true, false);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
