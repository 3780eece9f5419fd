/*
 * Lets the user choose how many member cards to give, from 1 up to cardNumber, with minus and plus
 * buttons around a number field, then passes the field text to an onSureListener. Button taps
 * compute the next value and post it through a Handler, which writes it into the field, while the
 * TextWatcher on the field clamps any typed value above cardNumber back to it. The button colours
 * and enabled flags follow whether the count sits at either limit. setCardNumber must be called
 * before initView, because the label and the starting button state are set there.
 */
package shop.much.yanwei.dialog;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.util.toast.ToastUtil;

public class DialogGiveVipFragment extends BaseDialogFragment implements View.OnClickListener {
    ImageView ivCard;
    TextView tvCardNumber;
    TextView tvJian;
    EditText etNumber;
    TextView tvJia;
    TextView tvSure;
    ImageView ivClose;

    private int cardPosition = 0;
    /**
     * Largest number of cards that can be given; the default of 1 disables both buttons.
     */
    private int cardNumber = 1;
    private onSureListener onSureListener;

    public void setOnSureListener(onSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    public void initView(@NotNull View view) {
        if (view != null) {
            ivCard = (ImageView) view.findViewById(R.id.iv_card);
            tvCardNumber = (TextView) view.findViewById(R.id.tv_card_number);
            tvJian = (TextView) view.findViewById(R.id.jian);
            etNumber = (EditText) view.findViewById(R.id.num);
            tvJia = (TextView) view.findViewById(R.id.jia);
            tvSure = (TextView) view.findViewById(R.id.tv_sure);
            ivClose = (ImageView) view.findViewById(R.id.close);

            tvJian.setOnClickListener(this);
            tvJia.setOnClickListener(this);
            tvSure.setOnClickListener(this);
            ivClose.setOnClickListener(this);

            tvCardNumber.setText("还可以送出" + cardNumber + "张会员卡");
            // Minus starts disabled; only a plus tap or the clamping in the watcher enables it.
            tvJian.setEnabled(false);
            // With a single card there is nothing to change, so both buttons are greyed and
            // disabled.
            if (cardNumber == 1) {
                tvJian.setTextColor(Color.parseColor("#CCCCCC"));
                tvJia.setTextColor(Color.parseColor("#CCCCCC"));
                tvJian.setEnabled(false);
                tvJia.setEnabled(false);
            }

            etNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Setting the clamped text runs this watcher again, but the value then equals
                    // cardNumber, so it stops there. With cardNumber 3, typing 5 shows a toast and
                    // rewrites the field to 3.
                    if (!TextUtils.isEmpty(etNumber.getText().toString())) {
                        if (Integer.valueOf(etNumber.getText().toString()) > cardNumber) {
                            ToastUtil.showBottom("最多只能赠送" + cardNumber + "张");
                            etNumber.setText(cardNumber + "");
                            tvJian.setTextColor(Color.parseColor("#FF8A3E"));
                            tvJian.setEnabled(true);
                            tvJia.setTextColor(Color.parseColor("#CCCCCC"));
                            tvJia.setEnabled(false);
                        }
                    }

                }
            });

        }
    }

    @Override
    public int dialogStyle() {
        return 1;//这块，传递的是 int型;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_give_vip;//布局
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.jia:
                // An empty field ignores the tap.
                if(TextUtils.isEmpty(etNumber.getText().toString())){
                    return;
                }
                // At the maximum the tap only warns and greys plus; the field is unchanged.
                if (Integer.valueOf(etNumber.getText().toString()) == cardNumber) {
                    ToastUtil.showBottom("最多只能赠送" + cardNumber + "张");
                    tvJia.setTextColor(Color.parseColor("#CCCCCC"));
                    return;
                }
                tvJia.setTextColor(Color.parseColor("#FF8A3E"));
                tvJian.setEnabled(true);
                tvJian.setTextColor(Color.parseColor("#FF8A3E"));
                // Plus is greyed as soon as the new value reaches the maximum: with cardNumber 3
                // and a field of 2, jia is 3 and plus turns grey.
                int jia = Integer.valueOf(etNumber.getText().toString()) + 1;
                if (jia == cardNumber) {
                    tvJia.setTextColor(Color.parseColor("#CCCCCC"));
                }
                // The new value is written by the handler after this click returns, not directly
                // here.
                Message jiaMessage = new Message();
                jiaMessage.what = 1;
                jiaMessage.arg1 = jia;
                handler.sendMessage(jiaMessage);
                break;
            case R.id.jian:
                if(TextUtils.isEmpty(etNumber.getText().toString())){
                    return;
                }
                // Minus stops at 1, rewriting the field as 1 and greying minus.
                if (Integer.valueOf(etNumber.getText().toString()) == 1) {
                    //如果是1则不再减
                    etNumber.setText("1");
                    tvJian.setTextColor(Color.parseColor("#CCCCCC"));
                    return;
                }
                tvJia.setTextColor(Color.parseColor("#FF8A3E"));
                tvJian.setTextColor(Color.parseColor("#FF8A3E"));
                tvJia.setEnabled(true);
                int jian = Integer.valueOf(etNumber.getText().toString()) - 1;
                if (jian == 1) {
                    tvJian.setTextColor(Color.parseColor("#CCCCCC"));
                }
                Message jianMessage = new Message();
                jianMessage.what = 0;
                jianMessage.arg1 = jian;

                handler.sendMessage(jianMessage);

                break;
            case R.id.tv_sure:
                if (onSureListener != null) {
                    // The raw field text, possibly empty, goes to the listener, and the dialog
                    // stays open.
                    onSureListener.onSure(etNumber.getText().toString());
                }
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; both message codes set the field text the same way.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    etNumber.setText(msg.arg1 + "");
                    break;
                case 1:
                    etNumber.setText(msg.arg1 + "");
                    break;
            }
        }
    };

    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    /**
     * Must be called before initView, which reads this value for the label and the button state.
     */
    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    public interface onSureListener {
        void onSure(String number);
    }
}
