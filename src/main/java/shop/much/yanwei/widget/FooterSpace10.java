/*
 * FrameLayout filled with the footer_space_10 layout; the shorter constructors chain to the
 * three-argument one, so inflation happens whichever is used.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import shop.much.yanwei.R;

public class FooterSpace10 extends FrameLayout {
    public FooterSpace10(@NonNull Context context) {
        this(context, null);
    }

    public FooterSpace10(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterSpace10(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views as children of this frame.
        LayoutInflater.from(context).inflate(R.layout.footer_space_10,this,true);
    }
}
