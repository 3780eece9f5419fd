/*
 * Parses a GoodsBean's selling and market price strings and sets the visibility and text of its
 * price views. Both static methods hide the market price when the selling price exceeds it; only
 * setupPriceRule also shows or hides the discount view.
 */
package shop.much.yanwei.util;

import android.text.TextUtils;
import android.view.View;

import shop.much.yanwei.bean.GoodsBean;

public class GoodsRuleUtil {
    public static void setupPriceRule(GoodsBean bean){
        // Null or empty text counts as 0, and non-numeric text throws NumberFormatException. For
        // example, selling "59.9" with an empty market price compares 59.9 > 0 and hides the
        // market price.
        double price = TextUtils.isEmpty(bean.getSellingPrice()) ? 0
                : Double.valueOf(bean.getSellingPrice());
        double marketPrice = TextUtils.isEmpty(bean.getMarketSellingPrice()) ? 0
                : Double.valueOf(bean.getMarketSellingPrice());
        // INVISIBLE keeps the market price's layout space while GONE collapses the discount view.
        // Equal prices take the else branch and show both.
        if (price > marketPrice){
            bean.getMarketSellingPriceSymbol().setVisibility(View.INVISIBLE);
            bean.getMarketSellingPriceView().setVisibility(View.INVISIBLE);
            bean.getDiscountView().setVisibility(View.GONE);
        }else {
            bean.getMarketSellingPriceSymbol().setVisibility(View.VISIBLE);
            bean.getMarketSellingPriceView().setVisibility(View.VISIBLE);
            bean.getDiscountView().setVisibility(View.VISIBLE);
            bean.getMarketSellingPriceView().setText("¥" + bean.getMarketSellingPrice());
            bean.getDiscountView().setText(bean.getDiscount() + "折");
        }
        // Runs in both branches and sets the selling price text without the "¥" prefix.
        bean.getSellingPriceView().setText(bean.getSellingPrice());
    }

    public static void setupPrice(GoodsBean bean){
        double price = TextUtils.isEmpty(bean.getSellingPrice()) ? 0
                : Double.valueOf(bean.getSellingPrice());
        double marketPrice = TextUtils.isEmpty(bean.getMarketSellingPrice()) ? 0
                : Double.valueOf(bean.getMarketSellingPrice());
        // The same comparison as setupPriceRule, but the discount view is left as it was.
        if (price > marketPrice){
            bean.getMarketSellingPriceSymbol().setVisibility(View.INVISIBLE);
            bean.getMarketSellingPriceView().setVisibility(View.INVISIBLE);
        }else {
            bean.getMarketSellingPriceSymbol().setVisibility(View.VISIBLE);
            bean.getMarketSellingPriceView().setVisibility(View.VISIBLE);
            bean.getMarketSellingPriceView().setText("¥" + bean.getMarketSellingPrice());
        }
        bean.getSellingPriceView().setText(bean.getSellingPrice());
    }
}
