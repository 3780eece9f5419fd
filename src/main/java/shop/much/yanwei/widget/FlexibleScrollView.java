/*
 * Lets the single child of a ScrollView be dragged past the top or bottom edge, following the
 * finger at 0.3 of its travel, then springs it back on release. onLayout records where the child
 * was placed in originalRect, and dispatchTouchEvent offsets the child from those bounds. On down
 * it decides which directions may stretch, on move it re-lays out the child, and on up or cancel
 * it animates the child back and restores the layout. Three listener types report over-scroll and
 * release values, the current stretch offset, and ordinary scroll changes, and flings run at half
 * speed.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class FlexibleScrollView extends ScrollView {
    private final String TAG = getClass().getCanonicalName();

    /**
     * Set on ACTION_DOWN, or during a move while neither is set, and cleared on release.
     */
    private boolean canPullDown;
    private boolean canPullUp;
    private float startY;
    private boolean haveMoved;
    private View childView;
    private Rect originalRect;
    /**
     * Raw finger distance since startY; it is also passed to scrollListener on release.
     */
    private int changeY;
    /**
     * Damping factor for the drag: a 100px finger move shifts the child 30px.
     */
    private final float MOVE_DELAY = 0.3f;
    private final int ANIM_TIME = 300;
    private FlexibleScrollListener scrollListener;


    public FlexibleScrollView(Context context) {
        super(context);
        originalRect = new Rect();
    }

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalRect = new Rect();

    }

    public FlexibleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        originalRect = new Rect();

    }

    public void setScrollListener(FlexibleScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void fling(int velocityY) {
        // Halving the velocity makes flings travel less far than in a plain ScrollView.
        super.fling(velocityY / 2);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // -1 marks an over-scroll report, apart from the MotionEvent action codes sent on release.
        if (scrollListener != null)
            scrollListener.onFlexibleScrollEvent(-1, scrollY);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d(TAG, "onlayout");
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        }

        if (childView == null) {
            return;
        }
        //获取view的原始位置
        originalRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before the first layout there is no child reference, so touches fall through to normal
        // scrolling.
        if (childView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!haveMoved) {
                    break;
                }
                // Built before resetViewLayout so getTop still returns the dragged position.
                TranslateAnimation animation = new TranslateAnimation(0, 0, childView.getTop(), originalRect.top);
                animation.setDuration(ANIM_TIME);
                childView.startAnimation(animation);
                canPullDown = false;
                canPullUp = false;
                haveMoved = false;
                resetViewLayout();
                if (scrollListener != null)
                    scrollListener.onFlexibleScrollEvent(ev.getAction(), changeY);
                // Reports offset 0 so OnScrollListener sees the child back at rest.
                if (onScrollListener != null)
                    onScrollListener.onScroll(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPullDown || canPullUp) {
                    changeY = (int) (ev.getY() - startY);
                    //判断当前方向是否允许拉动
                   boolean doFlag = (canPullDown && changeY > 0)
                                    || (canPullUp && changeY < 0)
                                    || (canPullUp && canPullDown);
                   if (doFlag) {
                       // Example: finger 100px below startY gives changeY 100 and moveY 30, so the
                       // child's top becomes originalRect.top + 30.
                       int moveY = (int) (changeY * MOVE_DELAY);
                       childView.layout(originalRect.left, originalRect.top + moveY, originalRect.right, originalRect.bottom + moveY);
                       haveMoved = true;
                       if (onScrollListener != null)
                           onScrollListener.onScroll(moveY);
                   }
                } else {
                    // Away from an edge, startY keeps following the finger, so the stretch offset
                    // counts only from where an edge is reached.
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                }
                break;
        }
        // Every event still reaches ScrollView, so normal scrolling goes on alongside the stretch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 恢复初始位置
     */
    public void resetViewLayout() {
        childView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
    }

    /**
     * 判断是否滑倒最上端：是-不能上拉，判断是否滑倒最下端：是-不能下拉。
     */
    private boolean isCanPullDown() {
        return getScrollY() == 0 || childView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isCanPullUp() {
        // True once the content bottom is in view: child 2000, view 800, scrollY 1200 gives 2000
        // <= 2000.
        return childView.getHeight() <= getHeight() + getScrollY();
    }


    public interface FlexibleScrollListener {
        /**
         * event is -1 with the scroll position on over-scroll, or the up/cancel action with
         * changeY on release.
         */
        void onFlexibleScrollEvent(int event, float scrollY);
    }


    public interface OnScrollListener {
        /**
         * dy is the damped child offset while dragging and 0 on release.
         */
        public void onScroll(int dy);

    }

    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


    public interface OnScrollChangeListener {
        /**
         * 本视图上下滚动是触发监听
         */
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    /**
     * 滚动时触发事件
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null)
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
    }


}
