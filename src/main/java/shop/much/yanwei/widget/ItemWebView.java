/*
 * Decides per touch gesture whether the parent may intercept. The WebView keeps the gesture while
 * it can still scroll itself. Once the finger has moved down while the page is at its top, or up
 * while it is at its bottom, the parent is allowed to take over.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 商品图文详情的 WebView (放在 SlideDetailsLayout 里): 自己能滚动时不让外层抢事件,
 * 已滚到顶部还往下拉时交给外层, 以便翻回商品信息
 */
public class ItemWebView extends WebView {

    private float mDownY;

    public ItemWebView(Context context) {
        this(context, null);
    }

    public ItemWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ItemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is the reference for every later move in this gesture, and the
                // parent is blocked from intercepting right away so the page gets first claim on
                // the drag.
                mDownY = ev.getY();
                requestParentDisallow(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the down point, not from the previous move. For example,
                // down at y=300 and a move to y=340 gives dy=40, a downward pull. Once the parent
                // is allowed in, nothing in this gesture blocks it again.
                float dy = ev.getY() - mDownY;
                if (dy > 0 && !canScrollVertically(-1)) {
                    // 顶部下拉: 交给外层
                    requestParentDisallow(false);
                } else if (dy < 0 && !canScrollVertically(1)) {
                    // The page is already at its bottom and the finger moves up, so the parent may
                    // take the drag too.
                    requestParentDisallow(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both ends of a gesture reset the flag so the next gesture starts unblocked until
                // its own ACTION_DOWN.
                requestParentDisallow(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void requestParentDisallow(boolean disallow) {
        // Without a parent (not yet attached or already removed) there is nobody to notify, so the
        // call is skipped.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
