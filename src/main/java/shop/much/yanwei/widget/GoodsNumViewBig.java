/*
 * A quantity stepper with an editable EditText between minus and plus buttons, holding nowNum
 * between minNum and maxNum. Every text change goes through one TextWatcher, whether it comes from
 * typing, button steps, setNum or setTvNum. The watcher parses the text, clamps it to the range
 * and reports it through numDataChanged. When maxNum is below minNum, the field is disabled and
 * both buttons are greyed. The setNum overloads set the value, the limits and optionally focus,
 * and restyle the buttons from the new state.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.util.toast.ToastUtil;

public class GoodsNumViewBig extends LinearLayout {

    private int maxNum = Integer.MAX_VALUE;
    private int minNum=1;
    /**
     * Current count. The watcher overwrites it each time it parses the text, so it follows
     * whatever is typed.
     */
    private int nowNum=1;

    private int colorGrey,colorBlack;
    private GoodsNumClickListener goodsNumClickListener;
    private EditText tvNum;
    private TextView tvJian,tvJia;

    public GoodsNumViewBig(Context context) {
        super(context);
    }

    public GoodsNumViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout and binds the child views. The one-argument
        // constructor leaves them unset.
        LayoutInflater.from(context).inflate(R.layout.goods_num_view_big, this,true);
        tvJian=findViewById(R.id.jian);
        tvNum=findViewById(R.id.num);
        tvJia=findViewById(R.id.jia);
        colorGrey= ContextCompat.getColor(context,R.color.mall_grey_3);
        colorBlack=ContextCompat.getColor(context,R.color.mall_grey_1);

        tvJian.setOnClickListener(onClickListener);
        tvJia.setOnClickListener(onClickListener);

        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher has no reentry guard. Every setNum and every button step also
                // reports numDataChanged; text beyond int range is replaced by the previous value.
                if (!TextUtils.isEmpty(tvNum.getText().toString())){
                    try {
                        nowNum = Integer.parseInt(tvNum.getText().toString());
                    } catch (NumberFormatException e) {
                        // The rewritten text runs this watcher again with a parsable value. The
                        // return keeps this pass from reporting.
                        tvNum.setText(String.valueOf(nowNum));
                        return;
                    }
                    // Clamping applies only while the range is valid. Rewriting the text runs the
                    // watcher again, which parses the clamped value into nowNum. So the report
                    // below also carries the clamped value: typing 9 with maxNum 5 reports 5.
                    if (maxNum >= minNum) {
                        tvNum.setEnabled(true);
                        if (nowNum < minNum) {
                            tvNum.setText(String.valueOf(minNum));
                        } else if (nowNum > maxNum) {
                            tvNum.setText(String.valueOf(maxNum));
                        }
                    }else {
                        // An empty range, such as maxNum 0 with minNum 1, makes the field
                        // read-only. The parsed value is reported as it stands.
                        tvNum.setEnabled(false);
                    }
                    if (null != goodsNumClickListener){
                        goodsNumClickListener.numDataChanged(nowNum);
                    }
                }else {
                    // Clearing the field reports minNum but leaves nowNum at its last parsed
                    // value.
                    if (goodsNumClickListener != null){
                        goodsNumClickListener.numDataChanged(minNum);
                    }
                }
            }
        });
    }

    public void setGoodsNumClickListener(GoodsNumClickListener goodsNumClickListener) {
        this.goodsNumClickListener = goodsNumClickListener;
    }

    /**
     * Keeps the current maxNum. The watcher runs during setText, so nowNum is already re-parsed
     * when the style check runs. For example, num 0 with minNum 1 shows 1, nowNum becomes 1 and
     * the minus button is greyed.
     */
    public void setNum(int num,int minNum){
        this.nowNum = num;
        this.minNum = minNum;
        int showNum=nowNum>=minNum?nowNum:minNum;
        tvNum.setText(String.valueOf(showNum));
        if (nowNum>minNum){
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }else {
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
        }
    }


    public void setNum(int num,int maxNum,int minNum){
        this.nowNum = num;
        this.maxNum= maxNum;
        this.minNum = minNum;
        // An empty range shows maxNum and greys both buttons. The watcher then disables the field.
        if (maxNum<minNum){
            tvNum.setText(String.valueOf(maxNum));
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
            tvJia.setTextColor(colorGrey);
        }else {
            // Shows num unclamped; the watcher then rewrites it into range. The plus button is
            // greyed when the value is at or above maxNum, and its style is otherwise left as it
            // was.
            tvNum.setText(String.valueOf(num));
            if (nowNum>minNum){
                tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
                tvJian.setTextColor(colorBlack);
            }else {
                tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
                tvJian.setTextColor(colorGrey);
            }
            if (nowNum>=maxNum){
                tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
                tvJia.setTextColor(colorGrey);
            }
        }

    }

    /**
     * Same display rule as the two-limit setNum, except that the plus button is greyed when the
     * shown value equals maxNum. With isFocise set, the field takes focus and selects all its
     * text, so typing replaces the value.
     */
    public void setNum(int num,int maxNum,int minNum,boolean isFocise){
        this.nowNum = num;
        this.maxNum= maxNum;
        this.minNum = minNum;
        int showNum=nowNum>=minNum?nowNum:minNum;
        tvNum.setText(String.valueOf(showNum));
        if (nowNum>minNum){
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }else {
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
        }
        if (showNum==maxNum){
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
            tvJia.setTextColor(colorGrey);
        }
        if (isFocise){
            tvNum.requestFocus();
            tvNum.selectAll();
        }
    }

    /**
     * Like setNum(num, minNum), with optional focus and select-all on the field.
     */
    public void setNum(int num,int minNum , boolean isFocuse){
        this.nowNum = num;
        this.minNum = minNum;
        int showNum=nowNum>=minNum?nowNum:minNum;
        tvNum.setText(String.valueOf(showNum));
        if (nowNum>minNum){
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }else {
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
        }
        if (isFocuse){
            tvNum.requestFocus();
            tvNum.selectAll();
        }
    }


    public int getNum() {
        return nowNum;
    }

    private OnClickListener onClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Focus is cleared before stepping, so the value does not change while the field is
            // being edited.
            if (tvNum.hasFocus())
                tvNum.clearFocus();
            switch (v.getId()){
                case R.id.jian:
                    if (nowNum>minNum){
                        nowNum=nowNum-1;
                        tvNum.setText(String.valueOf(nowNum));
                    }
                    break;
                case R.id.jia:
                    // With a non-empty range, pressing plus at or above maxNum shows a bottom
                    // toast and leaves the count unchanged.
                    if (minNum<maxNum){
                        if (nowNum>=maxNum){
                            ToastUtil.showBottom("商品库存不足");
                        }else if (nowNum<maxNum){
                            nowNum=nowNum+1;
                            tvNum.setText(String.valueOf(nowNum));
                        }
                    }else if (nowNum<maxNum){
                        nowNum=nowNum+1;
                        tvNum.setText(String.valueOf(nowNum));
                    }
                    break;
            }
            numChanged();
        }
    };

    /**
     * Restyles a button only when the count lands on a limit or one step inside it. Counts further
     * inside keep their current style.
     */
    private void numChanged() {

        if (nowNum==minNum) {
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
        }else if (nowNum==minNum+1) {
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }

        if (nowNum==maxNum) {
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
            tvJia.setTextColor(colorGrey);
        }else if (nowNum==maxNum-1) {
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg_1);
            tvJia.setTextColor(colorBlack);
        }

    }




    /**
     * Raw text goes through the watcher: a number is clamped and reported, and empty text reports
     * minNum.
     */
    public void setTvNum(String s){
        tvNum.setText(s);
    }

    /**
     * Called with the count after each parsed change, or with minNum when the field is emptied.
     */
    public interface GoodsNumClickListener{
        void numDataChanged(int goodsNum);
    }
}
