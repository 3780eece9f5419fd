/*
 * Builds a bottom tab in code: a centred column with a 22 dp icon over 11 sp text, plus a hidden 8
 * dp dot laid over it. setSelected recolours both the icon and the text with the selected or the
 * normal colour. setShowRed only toggles the dot's visibility.
 */
package shop.much.yanwei.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;

/**
 * 底部导航的一个标签: 图标和文字, 选中时变红, 右上角可显示红点
 */
public class BottomBarTab extends FrameLayout {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final View mRedPoint;
    private final int mSelectedColor;
    private final int mNormalColor;

    public BottomBarTab(Context context, int icon, String title) {
        super(context);
        mSelectedColor = ContextCompat.getColor(context, R.color.jia_ge);
        mNormalColor = ContextCompat.getColor(context, R.color.black_999);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        // Sizes are dp times density, truncated: at xhdpi density 2 the icon is 44 px and the dot
        // is 16 px.
        int iconSize = (int) (22 * density);
        content.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(11);
        content.addView(mTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mRedPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(mSelectedColor);
        mRedPoint.setBackground(dot);
        int dotSize = (int) (8 * density);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // The dot starts horizontally centred and is pushed right by half the icon plus one dot
        // width, 38 px at density 2. This puts it past the icon's right edge, near the top.
        dotParams.leftMargin = iconSize / 2 + dotSize;
        dotParams.topMargin = (int) (4 * density);
        mRedPoint.setVisibility(GONE);
        addView(mRedPoint, dotParams);
        // Called last because setSelected uses mTitle and mIcon; it gives a new tab the normal
        // colour.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? mSelectedColor : mNormalColor;
        mTitle.setTextColor(color);
        // The tint replaces the drawable's own colours with one flat colour, so the icon matches
        // the text.
        ImageViewCompat.setImageTintList(mIcon, ColorStateList.valueOf(color));
    }

    public void setShowRed(boolean show) {
        mRedPoint.setVisibility(show ? VISIBLE : GONE);
    }
}
