/*
 * A quantity stepper: a minus button, a number TextView and a plus button, holding the count in
 * nowNum between minNum and maxNum. The buttons change nowNum and write it into the number view. A
 * TextWatcher on that view parses the text, pulls out-of-range values back into range and reports
 * the result through GoodsNumClickListener.numDataChanged. The setNum overloads set the value and
 * limits and raise isSetNum so that the watcher skips the one text change they cause. numChanged
 * and setNum recolour the buttons when the count reaches or leaves a limit.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;

public class GoodsNumView extends LinearLayout {

    private TextView tvJian, tvNum, tvJia;
    /**
     * Current count; the buttons and the text watcher keep it in step with the displayed text.
     */
    private int nowNum=1;
    /**
     * Upper limit; it starts unbounded and only the three-argument setNum changes it.
     */
    private int maxNum=Integer.MAX_VALUE;
    private int minNum=1;
    /**
     * Set by each setNum just before it writes the text. The watcher clears it and returns on the
     * next change, so values set in code are neither clamped nor reported.
     */
    private boolean isSetNum;

    private int colorGrey, colorBlack;

    private GoodsNumClickListener goodsNumClickListener;

    public GoodsNumView(Context context) {
        super(context);
    }

    public GoodsNumView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's children become children of this view, so the ids
        // below are found on this directly. Only this constructor inflates and binds the child
        // views.
        LayoutInflater.from(context).inflate(R.layout.goods_num_view, this,true);
        tvJian=findViewById(R.id.jian);
        tvNum=findViewById(R.id.num);
        tvJia=findViewById(R.id.jia);
        colorGrey= ContextCompat.getColor(context,R.color.mall_grey_3);
        colorBlack=ContextCompat.getColor(context,R.color.mall_grey_1);

        tvJian.setOnClickListener(onClickListener);
        tvJia.setOnClickListener(onClickListener);

        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Consumes the guard for the one change made by setNum. Edits made later go
                // through the full path.
                if (isSetNum) {
                    isSetNum = false;
                    return;
                }

                // Empty text skips parsing and goes to the else branch, which reports minNum
                // without changing nowNum.
                if (!"".equals(tvNum.getText().toString())){
                    // A "0" is rewritten to minNum, or to "1" when minNum is itself 0, before it
                    // is parsed.
                    if (tvNum.getText().toString().equals("0")){
                        String string = minNum+"";
                        if (minNum!=0){
                            tvNum.setText(string);
                        }else {
                            tvNum.setText("1");
                        }
                    }
                    // Out-of-range values are rewritten as text here. For example, typing 5 when
                    // maxNum is 3 replaces the text with 3.
                    nowNum= Integer.parseInt(tvNum.getText().toString());
                    if (nowNum<minNum)
                        tvNum.setText(String.valueOf(minNum));
                    else if (nowNum>maxNum)
                        tvNum.setText(String.valueOf(maxNum));

                    if (null != goodsNumClickListener){
                        // The clamp is repeated on the field so the listener always gets an
                        // in-range value. In the example above it receives 3, not 5.
                        if (nowNum < minNum) {
                            nowNum = minNum;
                        } else if (nowNum > maxNum) {
                            nowNum = maxNum;
                        }
                        goodsNumClickListener.numDataChanged(nowNum);
                    }
                }else {
                    if (goodsNumClickListener != null){
                        goodsNumClickListener.numDataChanged(minNum);
                    }
                }
            }
        });


        // A tap on the number only notifies the host through clickChangeNum. Any editing of the
        // value happens outside this view.
        tvNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsNumClickListener != null) {
                    goodsNumClickListener.clickChangeNum();
                }
            }
        });

    }

    public void setGoodsNumClickListener(GoodsNumClickListener goodsNumClickListener) {
        this.goodsNumClickListener = goodsNumClickListener;
    }

    /**
     * 可以设置最大最小值
     * @param goods
     * @param stock
     */
    public void setNum(int goods, int stock){
        isSetNum = true;
        this.nowNum = Math.max(goods, stock);
        this.minNum = stock;
        int showNum=nowNum>=minNum?nowNum:minNum;
        tvNum.setText(String.valueOf(showNum));
        if (nowNum>minNum){
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }
    }

    /**
     * Uses a minimum of 1. An argument of 0 is shown as 1 because Math.max picks the minimum.
     */
    public void setNum(int goodsNum){
        setNum(goodsNum,1);
    }

    /**
     * 可以设置最大最小值
     * @param num
     */
    public void setNum(int num,int maxNum,int minNnum ){
        isSetNum = true;
        this.nowNum = num;
        this.maxNum= maxNum;
        this.minNum = minNnum;
        tvNum.setText(String.valueOf(num));
        if (nowNum>minNnum){
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }
        if (nowNum==maxNum){
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
            tvJia.setTextColor(colorGrey);
        }
    }

    public int getNum() {
        return nowNum;
    }

    private OnClickListener onClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Focus is cleared before the value changes.
            if (tvNum.hasFocus())
                tvNum.clearFocus();
            switch (v.getId()){
                case R.id.jian:
                    if (nowNum>minNum){
                        nowNum=nowNum-1;
                        // This setText runs the watcher while isSetNum is false, so each step is
                        // also reported through numDataChanged.
                        tvNum.setText(String.valueOf(nowNum));
                    }
                    if (tvNum.hasFocus()){
                        tvNum.clearFocus();
                    }

                    break;
                case R.id.jia:
                    if (nowNum<maxNum){
                        nowNum=nowNum+1;
                        tvNum.setText(String.valueOf(nowNum));
                    }
                    break;
            }
            numChanged();
        }
    };

    /**
     * Changes a button's style only when the count lands on a limit or one step inside it. For
     * example, with maxNum 5, stepping 4 to 5 greys the plus button and stepping 5 to 4 restores
     * it. Counts further from the limits keep whatever style is already set.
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


    public void setFocuse(){
        Log.i("this","-----------setFocuse---------");
        tvNum.requestFocus();
    }


    /**
     * Exposes the number view so callers can read it or add their own listeners.
     */
    public TextView getEditText(){
        return tvNum;
    }


    /**
     * numDataChanged receives the clamped count after each edit or step. clickChangeNum fires when
     * the number itself is tapped.
     */
    public interface GoodsNumClickListener{
        void numDataChanged(int goodsNum);
        void clickChangeNum();
    }

}
