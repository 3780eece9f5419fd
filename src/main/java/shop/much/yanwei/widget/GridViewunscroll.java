/*
 * A GridView meant to sit inside a scrolling parent. It measures itself tall enough for every row
 * and swallows move events, so the grid itself never scrolls.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewunscroll extends GridView {
    public GridViewunscroll(Context context) {
        super(context);
    }

    public GridViewunscroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewunscroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //为MotionEvent.ACTION_MOVE时直接返回true，不响应滑动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction()==MotionEvent.ACTION_MOVE)
            return true;
        // Only move events are swallowed; downs, ups and the rest still reach the grid, so item
        // taps keep working.
        return super.dispatchTouchEvent(ev);

    }
//设置不滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The top two bits of a MeasureSpec hold its mode, so the size is shifted right by 2 to
        // fit the remaining bits. AT_MOST with this near-unbounded height lets the grid measure
        // all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
