/*
 * Compound view showing a goods title with an optional overseas label. Text sizes come from XML
 * attributes with defaults of 12 and 14. Each setter stores its value and calls update(), which
 * reapplies the label's visibility, both sizes and the title text. Until a setter runs, the
 * label's visibility is whatever the inflated layout declares.
 */
package shop.much.yanwei.inflater;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import shop.much.yanwei.R;

public class GoodsTitleView extends FrameLayout {
private boolean isOverseas;
private int overseasSize=12;
private int goodsTitleSize=14;
private String goodsTitle;

private TextView tvOverseas;
private TextView tvGoodsTitle;

    public GoodsTitleView(Context context) {
        // This constructor reads no attributes, so the sizes stay at 12 and 14.
        super(context);
        initView(context);
    }

    public GoodsTitleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GoodsTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       // Attributes are read before initView so that the first inflation already uses the XML
       // sizes; the array is recycled afterwards.
       TypedArray  ta =context.obtainStyledAttributes(attrs,R.styleable.GoodsTitleView,defStyleAttr,0);
       // The integers go to TextView.setTextSize(float), which treats them as sp.
       overseasSize=ta.getInteger(R.styleable.GoodsTitleView_overseas_size,12);
       goodsTitleSize=ta.getInteger(R.styleable.GoodsTitleView_title_size,14);
        initView(context);
       ta.recycle();
    }

    public void initView(Context context) {
       // Inflated without a parent and then added with addView, so FrameLayout's default layout
       // params replace those of the layout's root.
       View view= LayoutInflater.from(context).inflate(R.layout.goods_title_view,null);
       tvOverseas=view.findViewById(R.id.tv_overseas);
       tvGoodsTitle=view.findViewById(R.id.tv_goods_title);
        tvOverseas.setTextSize(overseasSize);
        tvGoodsTitle.setTextSize(goodsTitleSize);
        addView(view);
    }
    public void update(){
        // The label is shown only when isOverseas is true.
        tvOverseas.setVisibility(isOverseas ? VISIBLE : GONE);
        tvOverseas.setTextSize(overseasSize);
        tvGoodsTitle.setTextSize(goodsTitleSize);
        if (isOverseas){
            // When the label is shown, the title gets leading blank padding. Otherwise the title
            // is set unchanged.
            tvGoodsTitle.setText("　　   "+goodsTitle);
        }else {
            tvGoodsTitle.setText(goodsTitle);
        }
    }


    public void setOverseas(boolean overseas) {
        isOverseas = overseas;
        update();
    }

    public int getOverseasSize() {
        return overseasSize;
    }

    public void setOverseasSize(int overseasSize) {
        this.overseasSize = overseasSize;
        update();

    }

    public int getGoodsTitleSize() {
        return goodsTitleSize;
    }

    public void setGoodsTitleSize(int goodsTitleSize) {
        this.goodsTitleSize = goodsTitleSize;
        update();
    }

    public boolean isOverseas() {
        return isOverseas;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
        update();
    }
}
