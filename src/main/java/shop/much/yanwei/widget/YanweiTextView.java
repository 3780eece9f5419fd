/*
 * Makes every instance, from any of the three constructors, draw its text in the yanweiapp.ttf
 * font loaded from the app's assets.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/************************************************************
 *  *
 *  * YanweiTextView
 *  *
 *  * 颜味字体设置
 *  *
 ************************************************************/
public class YanweiTextView extends AppCompatTextView {
    public YanweiTextView(Context context) {
        super(context);
        // In the layout editor preview the font is not loaded, and the view keeps the default
        // typeface.
        if (isInEditMode())
            return;
        setTypeface(Typeface.createFromAsset(context.getAssets(), "yanweiapp.ttf"));
    }

    public YanweiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;
        // Each constructor call creates a new Typeface from the asset file.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "yanweiapp.ttf"));
    }

    public YanweiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode())
            return;
        setTypeface(Typeface.createFromAsset(context.getAssets(), "yanweiapp.ttf"));
    }
}
