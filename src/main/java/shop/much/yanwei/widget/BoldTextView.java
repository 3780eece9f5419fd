package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 加粗显示的 TextView (用画笔伪粗体, 对中文和数字字体都有效)
 */
public class BoldTextView extends TextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }
}
