/*
 * Bottom sheet for entering a price range, where cancel just closes it and confirm reads both
 * fields. When both parse, confirm puts the two numbers in ascending order and passes them to
 * OnSureClickListener before closing. Without a listener, confirm does nothing and the sheet stays
 * open.
 */
package shop.much.yanwei.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import shop.much.yanwei.R;

/**
 * 价格筛选弹窗
 */
public class NaviPriceDialog extends BottomSheetDialog implements View.OnClickListener {
    private View rootView;
    private TextView tvCancel, tvSure, tvMinPrice, tvMaxPrice;
    private OnSureClickListener mOnSureClickListener;

    public NaviPriceDialog(@NonNull Context context) {
        super(context, R.style.translucent);
        initUI(context);
    }

    public NaviPriceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initUI(context);
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    private void initUI(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_mall_price_filter, null);
        tvMinPrice = rootView.findViewById(R.id.tv_min_price);
        tvMaxPrice = rootView.findViewById(R.id.tv_max_price);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvSure = rootView.findViewById(R.id.tv_sure);
        // Taps outside the sheet close it without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(rootView);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (mOnSureClickListener != null) {
                    String minPrice = tvMinPrice.getText().toString();
                    String maxPrice = tvMaxPrice.getText().toString();
                    BigDecimal min, max;
                    try {
                        // Text goes through double first, so an empty or non-numeric field throws
                        // and falls to the catch, which passes both raw texts unchanged.
                        min = new BigDecimal(Double.parseDouble(minPrice));
                        max = new BigDecimal(Double.parseDouble(maxPrice));
                        // Reversed input is swapped, so min 50 and max 20 reach the listener as
                        // "20.0" and "50.0", because doubleValue plus "" prints a decimal point.
                        if (min.compareTo(max) == 1) {
                            mOnSureClickListener.onSureClick(max.doubleValue() + "", min.doubleValue() + "");
                        } else if (min.compareTo(max) == -1) {
                            mOnSureClickListener.onSureClick(min.doubleValue() + "", max.doubleValue() + "");
                        } else {
                            // Equal values keep the user's own text, so "10" and "10.00" are
                            // passed exactly as typed.
                            mOnSureClickListener.onSureClick(minPrice, maxPrice);
                        }
                    } catch (Exception e) {
                        mOnSureClickListener.onSureClick(minPrice, maxPrice);
                    }
                    dismiss();
                }
                break;
        }
    }

    public interface OnSureClickListener {
        void onSureClick(String minPrice, String maxPrice);
    }
}
