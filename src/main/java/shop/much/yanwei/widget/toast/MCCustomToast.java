/*
 * Builds a toast whose custom view, inflated from a layout, holds an icon and a message. The inner
 * container is sized to the full screen and the toast is centered, so the content sits in the
 * middle of the display. Callers pick the icon with setType and the message with setText, then
 * call show.
 */
package shop.much.yanwei.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;

/**
 * 自定义Toast,中间显示
 *
 */
public final class MCCustomToast
        extends Toast
{
    /**
     * Both views are looked up once in the constructor, and the setters guard against either being
     * null.
     */
    public TextView tipInfo;
    public ImageView tipImage;

    public MCCustomToast(Context context)
    {
        super(context);
        View localView = LayoutInflater.from(context).inflate(R.layout.jd_common_toast_style_center_copy, null);
        // The view with id custom_toast gets LinearLayout params built from ScreenUtils screen
        // width and height, so it spans the whole display.
        localView.findViewById(R.id.custom_toast).setLayoutParams(
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
        setView(localView);
        tipInfo = (TextView) localView.findViewById(R.id.jd_toast_txt);
        tipImage = (ImageView) localView.findViewById(R.id.jd_toast_image);
        setGravity(Gravity.CENTER, 0, 0);
    }
    /**
     * true selects the toast_gougou drawable and false selects toast_chacha; nothing happens if
     * the image view was not found.
     */
    public final void setType(boolean type) {
        if (tipImage != null) {
            if (type) {
                tipImage.setImageResource(R.drawable.toast_gougou);
            } else {
                tipImage.setImageResource(R.drawable.toast_chacha);
            }
        }
    }
    /**
     * Overrides Toast.setText so the text goes into the custom layout's TextView rather than the
     * standard toast message.
     */
    @Override
    public final void setText(CharSequence paramCharSequence)
    {
        if (tipInfo != null) {
            tipInfo.setText(paramCharSequence);
        }
    }
}
