/*
 * Builds a clickable horizontal row in code from three parts. A title TextView takes its text from
 * the android:text attribute. A grey description takes all the remaining width and is
 * right-aligned. A small drawn chevron ends the row. After construction, setTitle and setDesS
 * update the two TextViews directly.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置项样式的一行: 左边标题 (布局里的 android:text), 右边灰色说明文字 (setDesS) 和箭头, 整行可点击
 */
public class TextTab extends LinearLayout {

    private final TextView mTitle;
    private final TextView mDes;

    public TextTab(Context context) {
        this(context, null);
    }

    public TextTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int padding = dp(15);
        // The default 15 dp sides and 12 dp top and bottom apply only when the layout gave no
        // horizontal padding; vertical padding given on its own is then overwritten.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, dp(12), padding, dp(12));
        }

        CharSequence title = null;
        if (attrs != null) {
            // Only android:text is read from the XML attributes; without attrs, e.g. when built in
            // code, the title starts empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
        }

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitle.setTextColor(0xFF333333);
        mTitle.setText(title);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mDes = new TextView(context);
        mDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDes.setTextColor(0xFF999999);
        mDes.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mDes.setSingleLine(true);
        // Width 0 with weight 1 makes the description fill the space between the title and the
        // arrow, and it stays on a single line within that space.
        LayoutParams desParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        desParams.leftMargin = dp(10);
        desParams.rightMargin = dp(6);
        addView(mDes, desParams);

        addView(new ArrowView(context), new LayoutParams(dp(8), dp(14)));
    }

    public void setDesS(String des) {
        mDes.setText(des);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    private int dp(float value) {
        // Rounds dp to pixels, e.g. dp(15) at density 2.0 is 30.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * 向右的灰色箭头
     */
    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(0xFFBBBBBB);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The stroke is a fifth of the width but at least 2 px; e.g. the 8 dp arrow at density
            // 3.0 is 24 px wide, giving 4.8 px.
            float stroke = Math.max(2f, getWidth() / 5f);
            paint.setStrokeWidth(stroke);
            path.reset();
            // The points are inset by one stroke width so the rounded ends and the join stay
            // inside the view.
            path.moveTo(stroke, stroke);
            path.lineTo(getWidth() - stroke, getHeight() / 2f);
            path.lineTo(stroke, getHeight() - stroke);
            canvas.drawPath(path, paint);
        }
    }
}
