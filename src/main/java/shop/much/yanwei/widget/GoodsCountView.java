/*
 * Quantity stepper built from the goods_count_view layout: a minus button, a count text and an add
 * button. Current, minimum and maximum are package-private fields so GoodsCountClickListener can
 * change them directly. A text watcher on the count enables or disables the buttons from nowNum
 * against the bounds whenever the shown text changes, so updates made through setText also refresh
 * the buttons. Callers set bounds with setRange and learn of changes through
 * GoodsNumClickListener.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.simplify.SimpleTextWatch;

/**
 * 类说明：goods_count_view.xml的布局对应处理类
 */

@SuppressWarnings("ConstantConditions")
public class GoodsCountView extends LinearLayout {
    private TextView tvMinus;
    TextView editCount;
    private TextView tvAdd;
    /**
     * Defaults: minimum 1, no practical maximum, current 1.
     */
    int maxNum = Integer.MAX_VALUE;
    int minNum = 1;
    int nowNum = 1;
    ChangeGoodsNumDailog dialog;
    Context context;
    GoodsNumClickListener goodsNumClickListener;
    onNumberClickListener onNumberClickListener;
    boolean isLimitMaxTip;
    int inventoryCount;


    public void setTextSize(int textSize) {
        tvMinus.setTextSize(textSize);
        tvAdd.setTextSize(textSize);
        editCount.setTextSize(textSize);
    }

    public interface onNumberClickListener {
        void clickChangeNum();
    }

    public GoodsCountView(Context context) {
        super(context);
    }

    public GoodsCountView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.goods_count_view, this, true);
        this.context = context;
        tvMinus = (TextView) findViewById(R.id.tv_minus);
        editCount = (TextView) findViewById(R.id.edit_count);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvMinus.setOnClickListener(onClickListener);
        tvAdd.setOnClickListener(onClickListener);
        editCount.setOnClickListener(onClickListener);
        editCount.addTextChangedListener(new SimpleTextWatch() {
            @Override
            public void onSimpleTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field, not the typed text, so nowNum must be updated before the text
                // is set.
                if (nowNum <= minNum) {
                    tvMinus.setEnabled(false);
                } else {
                    tvMinus.setEnabled(true);
                }

                if (nowNum >= maxNum) {
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }

            }
        });
    }


    public void setRange(int minNum, int maxNum, int nowNum) {
        // An inverted range collapses both bounds to minNum.
        if (minNum > maxNum) {
            setMinNum(minNum);
            setMaxNum(minNum);
            tvMinus.setEnabled(false);
            tvAdd.setEnabled(false);
        } else {
            tvMinus.setEnabled(true);
            tvAdd.setEnabled(true);
            setMinNum(minNum);
            setMaxNum(maxNum);
        }
        // Set last so the text watcher compares against the new bounds.
        setNowNum(nowNum);
    }

    public void setMinNum(int minNum) {
        // Zero is raised to 1; negative values are kept.
        if (minNum == 0) {
            minNum = 1;
        }
        this.minNum = minNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setNowNum(int nowNum) {
        this.nowNum = nowNum;
        editCount.setText("" + nowNum);
    }

    public void setLimitMaxTip(boolean limitMaxTip) {
        isLimitMaxTip = limitMaxTip;
    }

    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public interface GoodsNumClickListener {
        void numDataChanged(int Num);
    }

    public void setGoodsNumClickListener(GoodsNumClickListener goodsNumClickListener) {
        this.goodsNumClickListener = goodsNumClickListener;
    }

    public void setOnNumberClickListener(GoodsCountView.onNumberClickListener onNumberClickListener) {
        this.onNumberClickListener = onNumberClickListener;
    }

    public int getMinNum() {
        return minNum;
    }

    public int getNowNum() {
        // A zero count is reported and stored as 1.
        if (nowNum == 0) {
            nowNum = 1;
        }
        return nowNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists when the
     * constructor attaches it.
     */
    private OnClickListener onClickListener = new GoodsCountClickListener(this);
}
