/*
 * Works the same way as the full-screen, centered custom toast, but the inflated layout holds a
 * title and a message text instead of an image. setText fills in both in one call.
 */
package shop.much.yanwei.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;

/**
 * 自定义Toast,中间显示
 *
 */
public final class ScoreToast
        extends Toast
{
    public TextView tipInfo;
    public TextView tipTitle;

    public ScoreToast(Context context)
    {
        super(context);
        View localView = LayoutInflater.from(context).inflate(R.layout.score_common_toast_style_center, null);
        localView.findViewById(R.id.custom_toast).setLayoutParams(
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
        setView(localView);
        tipInfo = (TextView) localView.findViewById(R.id.jd_toast_txt);
        tipTitle = (TextView)localView.findViewById(R.id.jd_toast_title);
        setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Each part is set on its own, so a missing title view still lets the message appear.
     */
    public final void setText(CharSequence title,CharSequence content)
    {
        if (tipTitle != null) {
            tipTitle.setText(title);
        }
        if (tipInfo != null) {
            tipInfo.setText(content);
        }
    }
}
