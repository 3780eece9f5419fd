/*
 * Builds a vertical LinearLayout entirely in code: a price row (optional label, price and
 * struck-through line price) above a compare panel that starts hidden. Callers push data through
 * updatePrice, updateImage, updateFragment and uploadPrice. uploadPrice stores the id and starts a
 * request, and the reply decides whether showCompare fills and reveals the panel. Tapping the
 * panel uses the stored fragment, id and title to open a web page, so taps do nothing until
 * updateFragment and uploadPrice have run; updateImage supplies the page title.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rx.Subscriber;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.GoodsPriceBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * 商品详情中间的价格条: 价格标签 (活动价/员工价) + 价格 + 划线价;
 * 下面是比价区 (uploadPrice 向服务器查询本商品在其他平台的价格, 服务器说要显示时才出现),
 * 点击比价区打开价格说明页
 */
public class GoodsJDCatView2 extends LinearLayout {

    /**
     * Assigned once in the constructor; afterwards only their texts, visibility and the compare
     * rows change.
     */
    private final TextView mLabel;
    private final TextView mPrice;
    private final TextView mLinePrice;
    private final LinearLayout mCompareLayout;
    private final ImageView mCompareImage;
    private final TextView mCompareTitle;
    private final TextView mCompareSecTitle;
    private final LinearLayout mCompareRows;

    /**
     * Host page used to open the web page; while it is null, taps on the compare panel do nothing.
     */
    private BaseMainFragment mFragment;
    /**
     * Set on every uploadPrice call, even when the request is skipped, so a tap always uses the
     * latest id.
     */
    private String mSpuSid;
    private String mTitle;

    public GoodsJDCatView2(Context context) {
        this(context, null);
    }

    public GoodsJDCatView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsJDCatView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setPadding(dp(15), dp(10), dp(15), dp(10));

        // 价格行
        LinearLayout priceRow = new LinearLayout(context);
        priceRow.setOrientation(HORIZONTAL);
        // Bottom gravity lines the smaller label and line price up with the bottom of the larger
        // price text; their bottom margins lift them a little off that edge.
        priceRow.setGravity(Gravity.BOTTOM);
        addView(priceRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mLabel = text(context, 11, 0xFFFFFFFF);
        mLabel.setPadding(dp(4), dp(1), dp(4), dp(1));
        GradientDrawable labelBg = new GradientDrawable();
        labelBg.setColor(0xFFF5222D);
        labelBg.setCornerRadius(dp(2));
        mLabel.setBackground(labelBg);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.bottomMargin = dp(4);
        labelParams.rightMargin = dp(6);
        priceRow.addView(mLabel, labelParams);

        mPrice = text(context, 22, 0xFFF5222D);
        // Fake bold thickens the strokes of the current typeface instead of switching to a bold
        // face.
        mPrice.getPaint().setFakeBoldText(true);
        priceRow.addView(mPrice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLinePrice = text(context, 12, 0xFF999999);
        // Adds the strike-through flag to the existing paint flags so antialiasing and the other
        // flags stay set.
        mLinePrice.getPaint().setFlags(mLinePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        LayoutParams lineParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lineParams.leftMargin = dp(8);
        lineParams.bottomMargin = dp(3);
        priceRow.addView(mLinePrice, lineParams);

        // 比价区
        mCompareLayout = new LinearLayout(context);
        mCompareLayout.setOrientation(VERTICAL);
        mCompareLayout.setPadding(dp(10), dp(8), dp(10), dp(8));
        GradientDrawable compareBg = new GradientDrawable();
        compareBg.setColor(0xFFFFF4F0);
        compareBg.setCornerRadius(dp(4));
        mCompareLayout.setBackground(compareBg);
        // Hidden until a server reply says to show it.
        mCompareLayout.setVisibility(GONE);
        LayoutParams compareParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        compareParams.topMargin = dp(8);
        addView(mCompareLayout, compareParams);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mCompareLayout.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mCompareImage = new ImageView(context);
        mCompareImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Hidden until updateImage receives a non-empty URL.
        mCompareImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(dp(32), dp(32));
        imageParams.rightMargin = dp(8);
        header.addView(mCompareImage, imageParams);

        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the title column all header space left beside the image.
        header.addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCompareTitle = text(context, 13, 0xFF333333);
        mCompareTitle.getPaint().setFakeBoldText(true);
        titles.addView(mCompareTitle);
        mCompareSecTitle = text(context, 11, 0xFF999999);
        titles.addView(mCompareSecTitle);

        mCompareRows = new LinearLayout(context);
        mCompareRows.setOrientation(VERTICAL);
        mCompareLayout.addView(mCompareRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mCompareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPriceIntro();
            }
        });
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        // Removes the font's extra top and bottom padding so each TextView is only as tall as its
        // text.
        view.setIncludeFontPadding(false);
        return view;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static String withSymbol(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        // Adds the currency symbol from Util.getSymbol() only when it is missing, so a bare number
        // and an already-prefixed value come out the same; null or empty gives empty.
        return price.startsWith(Util.getSymbol()) ? price : Util.getSymbol() + price;
    }

    /**
     * 所在页面, 用来打开价格说明页
     */
    public void updateFragment(BaseMainFragment fragment) {
        mFragment = fragment;
    }

    /**
     * 价格, 划线价 (空则不显示), 价格标签 (如 "活动价" "员工价")
     */
    public void updatePrice(String price, String linePrice, String label) {
        mLabel.setText(label);
        mLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        mPrice.setText(withSymbol(price));
        mLinePrice.setText(withSymbol(linePrice));
        // Hidden when empty or identical to the price string, so an unchanged price is not shown
        // struck out; the check compares raw strings, so "99" and "99.0" are both shown.
        mLinePrice.setVisibility(TextUtils.isEmpty(linePrice) || TextUtils.equals(linePrice, price) ? GONE : VISIBLE);
    }

    /**
     * 商品主图和标题, 显示在比价区的标题旁
     */
    public void updateImage(String imageUrl, String title) {
        // Kept as the title of the page openPriceIntro opens.
        mTitle = title;
        if (TextUtils.isEmpty(imageUrl)) {
            mCompareImage.setVisibility(GONE);
        } else {
            mCompareImage.setVisibility(VISIBLE);
            GlideHelper.load240p(getContext(), imageUrl, mCompareImage);
        }
    }

    /**
     * 以本商品当前价格查询比价结果; 服务器返回 show 为 true 时显示比价区
     */
    public void uploadPrice(String spuSid, String price) {
        mSpuSid = spuSid;
        // A missing id or price skips the request and hides the panel, so a panel from earlier
        // data does not stay on screen.
        if (TextUtils.isEmpty(spuSid) || TextUtils.isEmpty(price)) {
            mCompareLayout.setVisibility(GONE);
            return;
        }
        // Removes the currency symbol and surrounding spaces so only the number is sent; symbol
        // plus " 99.00" becomes "99.00".
        String plainPrice = price.replace(Util.getSymbol(), "").trim();
        // The callbacks below change views directly, which Android allows only on the main thread.
        HttpUtil.getInstance().getMallInterface().loadPrice(spuSid, plainPrice)
                .compose(RxUtils.<ResponseBean<GoodsPriceBean>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<GoodsPriceBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request hides the panel rather than leaving earlier results
                        // visible.
                        mCompareLayout.setVisibility(GONE);
                    }

                    @Override
                    public void onNext(ResponseBean<GoodsPriceBean> bean) {
                        // Shows the panel only when the code is 200, data is present and its show
                        // flag is true; every other reply hides it.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null && bean.getData().isShow()) {
                            showCompare(bean.getData());
                        } else {
                            mCompareLayout.setVisibility(GONE);
                        }
                    }
                });
    }

    private void showCompare(GoodsPriceBean data) {
        mCompareTitle.setText(data.getTitle());
        mCompareSecTitle.setText(data.getSecTitle());
        mCompareSecTitle.setVisibility(TextUtils.isEmpty(data.getSecTitle()) ? GONE : VISIBLE);
        // Old rows are removed first so each reply replaces the rows instead of appending to them.
        mCompareRows.removeAllViews();
        List<GoodsPriceBean.DetailBean> details = data.getDetails();
        if (details != null) {
            for (GoodsPriceBean.DetailBean detail : details) {
                // Null entries are skipped; an empty or null list still shows the panel with only
                // its header.
                if (detail == null) {
                    continue;
                }
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setPadding(0, dp(6), 0, 0);
                TextView shop = text(getContext(), 12, 0xFF666666);
                shop.setText(detail.getThirdShopName());
                // The shop name takes the remaining width, which pushes the prices to the right
                // edge.
                row.addView(shop, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                TextView current = text(getContext(), 12, 0xFF333333);
                current.setText(withSymbol(detail.getCurrentPrice()));
                row.addView(current, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                // The lowest-price text is added only when the reply has one.
                if (!TextUtils.isEmpty(detail.getHistoryLowestPrice())) {
                    TextView lowest = text(getContext(), 11, 0xFF999999);
                    lowest.setText("历史最低 " + withSymbol(detail.getHistoryLowestPrice()));
                    LayoutParams lowestParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lowestParams.leftMargin = dp(10);
                    row.addView(lowest, lowestParams);
                }
                mCompareRows.addView(row);
            }
        }
        mCompareLayout.setVisibility(VISIBLE);
    }

    private void openPriceIntro() {
        // Does nothing before updateFragment has run or when there is no id.
        if (mFragment == null || TextUtils.isEmpty(mSpuSid)) {
            return;
        }
        // The id is appended straight after C.PRICE_INTRO_HTML, followed by the channel from
        // AppConfig as another query parameter.
        String url = C.PRICE_INTRO_HTML + mSpuSid + "&channel=" + AppConfig.getInstance().getChannel();
        // A null title becomes empty.
        mFragment.start(WebViewFragment.newInstance(url, mTitle == null ? "" : mTitle));
    }
}
