/*
 * A bottom sheet with two actions: the promote row reports 1 to the IntCallback and closes, and
 * the cancel row just closes. The callback is handed to BaseDialog's constructor and read back
 * through the inherited callback field, and show() pins the sheet to the bottom at full screen
 * width.
 */
package shop.much.yanwei.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;
import shop.much.yanwei.callback.IntCallback;

public class CardMoreDialog extends BaseDialog implements View.OnClickListener {
    View view;

    public CardMoreDialog(Activity context, IntCallback callback) {
        super(context, callback);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_card_more, null);
        tuiguangCard = (TextView) view.findViewById(R.id.tuiguang_card);
        tuiguangCard.setOnClickListener(this);
        cancelCard = (TextView) view.findViewById(R.id.cancel_card);
        cancelCard.setOnClickListener(this);
        setContentView(view);
        getWindow().setWindowAnimations(R.style.timepopwindow_anim_style);
        this.context = context;

    }

    private Activity context;
    TextView tuiguangCard,cancelCard;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tuiguang_card:
                // 1 is the only value this dialog ever sends to the callback.
                callback.callback(1);
                dismiss();
                break;
            case R.id.cancel_card:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.BOTTOM);
        setSize(ScreenUtils.getScreenWidth(), 0);
    }
}
