/*
 * Claims the touch stream from its ancestors at the start of every gesture. It hands the stream
 * back as soon as the movement from the down point is more vertical than horizontal, or when the
 * gesture ends. All of this happens in dispatchTouchEvent, ahead of the normal RecyclerView
 * handling, which is left unchanged.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在竖向列表里的横向 RecyclerView: 横向拖动时不让外层列表抢走事件,
 * 竖向拖动时交还给外层
 */
public class TouchRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public TouchRecyclerView(Context context) {
        this(context, null);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (getParent() != null) {
                    // Disallowing here, before any movement, stops an outer list from taking the
                    // gesture during the slop phase.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // This compares against the down point rather than the last move. A drag that
                // starts sideways and drifts vertical is released once total vertical travel
                // exceeds horizontal travel.
                if (getParent() != null && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
