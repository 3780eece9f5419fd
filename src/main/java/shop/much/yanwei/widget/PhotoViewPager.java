/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown during interception
 * or touch handling is caught and the event is reported as not consumed. This does not let the
 * exception end the gesture.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的 ViewPager: PhotoView 双指缩放时 ViewPager 会抛
 * "pointerIndex out of range", 这里吞掉该异常
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When the exception is caught, false is returned, so the pager does not take over
            // this event.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // The same catch applies to the pager's own touch handling. The event is then reported
            // as not consumed.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
