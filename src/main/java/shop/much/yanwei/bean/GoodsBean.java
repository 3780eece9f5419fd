/*
 * Pairs three price strings (selling, market selling and discount) with the TextViews meant to
 * display them, plus a TextView for the market price's symbol. It is a plain holder with a getter
 * and setter for each of its seven fields. Setting a string never writes it into a view, so code
 * that fills the views must read the strings and call setText on each view itself.
 */
package shop.much.yanwei.bean;

import android.widget.TextView;

public class GoodsBean {

    /**
     * Prices stay strings; nothing here parses, formats or checks that they are numeric.
     */
    private String sellingPrice;
    private String marketSellingPrice;
    private String discount;
    /**
     * These are Android widget references, so any code that updates them through this bean must
     * run on the main thread, as for all widgets.
     */
    private TextView sellingPriceView;
    private TextView marketSellingPriceView;
    private TextView discountView;
    /**
     * Kept apart from marketSellingPriceView so the symbol can be shown or hidden on its own.
     */
    private TextView marketSellingPriceSymbol;

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getMarketSellingPrice() {
        return marketSellingPrice;
    }

    public void setMarketSellingPrice(String marketSellingPrice) {
        this.marketSellingPrice = marketSellingPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public TextView getSellingPriceView() {
        return sellingPriceView;
    }

    public void setSellingPriceView(TextView sellingPriceView) {
        this.sellingPriceView = sellingPriceView;
    }

    public TextView getMarketSellingPriceView() {
        return marketSellingPriceView;
    }

    public void setMarketSellingPriceView(TextView marketSellingPriceView) {
        this.marketSellingPriceView = marketSellingPriceView;
    }

    public TextView getDiscountView() {
        return discountView;
    }

    public void setDiscountView(TextView discountView) {
        this.discountView = discountView;
    }

    public TextView getMarketSellingPriceSymbol() {
        return marketSellingPriceSymbol;
    }

    public void setMarketSellingPriceSymbol(TextView marketSellingPriceSymbol) {
        this.marketSellingPriceSymbol = marketSellingPriceSymbol;
    }
}
