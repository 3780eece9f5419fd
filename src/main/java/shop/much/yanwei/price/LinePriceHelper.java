/*
 * Chooses which price and discount to show for a product: the group-buy price, the limited-time
 * price, or the plain employee price. It then sets the visibility and text of four TextViews by
 * comparing that choice against the regular price. A group type of 5 comes first, then a
 * LimitBuyInfo object, then the plain limitBuyingState string, and the employee values are the
 * fallback. Values flow from the Buider through the constructor, and init() must be called after
 * build() to apply them.
 */
package shop.much.yanwei.price;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.goodClassify.bean.YouhuiBean;
import shop.much.yanwei.util.Util;

public class LinePriceHelper {

    /**
     * groupStyle value that selects the ordinary group price and discount. Any other non-empty
     * style selects the group-head values instead.
     */
    private static final String GROUPING_COMM = "Common";
    /**
     * groupType value that routes init() to the group-buy prices ahead of any limited-time data.
     */
    private static final int GROUPING_FLAG = 5;
    private boolean hideDiscount;
    private String sellingPrice;
    private String employeePrice;
    private String employeeDiscount;

    private TextView preLinePriceView;
    private TextView linePriceView;
    private TextView sellingPriceView;
    private TextView discountView;


    //拼团购，限时购
    private String limitBuyingState;
    private String limitBuyingPrice;
    private String limitBuyingDiscount;

    /**
     * Boxed, so an unset type stays null. init() checks for null before it unboxes the value to
     * compare it with GROUPING_FLAG.
     */
    private Integer groupType;
    private Integer groupPeopleNumber;
    private String groupPrice;
    private String groupDiscount;
    private String groupStyle;
    private String groupHeaderPrice;
    private String groupHeadDiscount;

    //优惠信息
    private YouhuiBean promotion;
    private LimitBuyInfo limitBuyInfo;//判断是否限时购


    public LinePriceHelper(Buider buider) {
        this.hideDiscount = buider.hideDiscount;
        this.sellingPrice = buider.sellingPrice;
        this.employeePrice = buider.employeePrice;
        this.employeeDiscount = buider.employeeDiscount;

        this.preLinePriceView = buider.preLinePriceView;
        this.linePriceView = buider.linePriceView;
        this.sellingPriceView = buider.sellingPriceView;
        this.discountView = buider.discountView;

        this.limitBuyingState = buider.limitBuyingState;
        this.limitBuyingPrice = buider.limitBuyingPrice;
        this.limitBuyingDiscount = buider.limitBuyingDiscount;

        this.groupType = buider.groupType;
        this.groupPeopleNumber = buider.groupPeopleNumber;
        this.groupPrice = buider.groupPrice;
        this.groupDiscount = buider.groupDiscount;
        this.groupStyle = buider.groupStyle;
        this.groupHeaderPrice = buider.groupHeaderPrice;
        this.groupHeadDiscount = buider.groupHeadDiscount;

        this.promotion = buider.promotion;
        this.limitBuyInfo=buider.limitBuyInfo;
    }

    /**
     * Requires all four views. If any is missing, init() changes nothing.
     */
    private boolean check() {
        return !(preLinePriceView == null || sellingPriceView == null || discountView == null || linePriceView == null);
    }

    public void init() {
        if (!check()) {
            return;
        }
        // After the branches below, priceString and discountStr hold the chosen price and
        // discount. isLimitBuying records whether a limited-time value won.
        String priceString = "";
        String discountStr = "";
        boolean isLimitBuying = false;
        // Example: groupType 5 with style "Common" picks groupPrice and groupDiscount. Any other
        // non-empty style picks the header values. A null or empty style falls back to groupPrice.
        if (groupType != null && groupType == GROUPING_FLAG) {
            if (!TextUtils.isEmpty(groupStyle)) {
                if (GROUPING_COMM.equals(groupStyle)) {
                    priceString = groupPrice;
                    discountStr = groupDiscount;
                } else {
                    priceString = groupHeaderPrice;
                    discountStr = groupHeadDiscount;
                }
            } else {
                priceString = groupPrice;
                discountStr = groupDiscount;
            }
        } else if(limitBuyInfo!=null){
            boolean readyLimitBuying = "Advance".equals(limitBuyInfo.getState().getDes());  //判断限时购是否开始
            boolean startLimitBuying = "Process".equals(limitBuyInfo.getState().getDes());  //判断限时购是否进行中
            if (readyLimitBuying || startLimitBuying) {
                priceString = limitBuyInfo.getLimitPrice();
                discountStr = limitBuyInfo.getLimitBuyingDiscount();
                isLimitBuying = true;
            } else {
                priceString = employeePrice;
                discountStr = employeeDiscount;
            }
        }else if (!TextUtils.isEmpty(limitBuyingState)) {
            boolean readyLimitBuying = "Advance".equals(limitBuyingState);  //判断限时购是否开始
            boolean startLimitBuying = "Process".equals(limitBuyingState);  //判断限时购是否进行中
            if (readyLimitBuying || startLimitBuying) {
                priceString = limitBuyingPrice;
                discountStr = limitBuyingDiscount;
                isLimitBuying = true;
            } else {
                priceString = employeePrice;
                discountStr = employeeDiscount;
            }
        } else {
            priceString = employeePrice;
            discountStr = employeeDiscount;
        }


        // The regular price and the chosen price each parse to 0 when empty, and a non-numeric
        // string throws NumberFormatException. Example: regular "120" and group price "99" give ep
        // 99 < sp 120, so the regular price and its label are shown.
        double sp = 0;
        double ep = 0;
        if (!TextUtils.isEmpty(sellingPrice)) {
            sp = Double.valueOf(sellingPrice);
        }

        if (!TextUtils.isEmpty(priceString)) {
            ep = Double.valueOf(priceString);
        }

        // A chosen price equal to or above the regular price hides the regular price and its
        // label, keeping their space, and removes the discount from the layout. If the regular
        // price is empty, sp is 0, so any non-negative chosen price lands here.
        if (ep >= sp) {
            preLinePriceView.setVisibility(View.INVISIBLE);
            linePriceView.setVisibility(View.INVISIBLE);
            discountView.setVisibility(View.GONE);
        } else {
            preLinePriceView.setVisibility(View.VISIBLE);
            linePriceView.setVisibility(View.VISIBLE);
            // hideDiscount overrides a present discount. Otherwise the discount shows only when
            // the chosen discount text is non-empty, not the employee discount.
            if (hideDiscount) {
                discountView.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(discountStr)) {
                    discountView.setVisibility(View.VISIBLE);
                } else {
                    discountView.setVisibility(View.GONE);
                }
            }
        }

        if (isLimitBuying) {
            preLinePriceView.setText("京猫均价");
        } else {
            preLinePriceView.setText("京猫均价");
        }

        // Decided by employeePrice and not by the chosen priceString. So a group or limited-time
        // price stays invisible when no employee price was given.
        if (TextUtils.isEmpty(employeePrice)) {
            sellingPriceView.setVisibility(View.INVISIBLE);
        } else {
            sellingPriceView.setVisibility(View.VISIBLE);
        }

        // The chosen price is written without a currency sign, while the regular price gets the
        // prefix from Util.getSymbol().
        sellingPriceView.setText(priceString);
        linePriceView.setText(Util.getSymbol() + sellingPrice);
        discountView.setText(discountStr + "折");
    }

    /**
     * Mutable fluent builder in which each with method sets one field and returns this. Some
     * method names differ from the fields they fill: withRegularPrice fills sellingPrice,
     * withSellingPrice fills employeePrice, withDiscount fills employeeDiscount, and
     * withPreRegularPriceView and withRegularPriceView fill the line price views.
     */
    public static class Buider {
        private boolean hideDiscount;
        private String sellingPrice;
        private String employeePrice;
        private String employeeDiscount;

        private TextView preLinePriceView;
        private TextView sellingPriceView;
        private TextView linePriceView;
        private TextView discountView;
        private String limitBuyingState;
        private String limitBuyingPrice;
        private String limitBuyingDiscount;

        private Integer groupType;
        private Integer groupPeopleNumber;
        private String groupPrice;
        private String groupDiscount;
        private String groupStyle;
        private String groupHeaderPrice;
        private String groupHeadDiscount;

        private YouhuiBean promotion;
        private LimitBuyInfo limitBuyInfo;

        public static Buider newInstance() {
            return new Buider();
        }

        public Buider withHideDiscount(boolean hideDiscount) {
            this.hideDiscount = hideDiscount;
            return this;
        }

        /**
         * Sets the regular price that the chosen price is compared against and that the line price
         * view shows.
         */
        public Buider withRegularPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
            return this;
        }

        /**
         * Sets the employee price, which is the fallback choice and also controls the selling
         * view's visibility.
         */
        public Buider withSellingPrice(String employeePrice) {
            this.employeePrice = employeePrice;
            return this;
        }

        public Buider withDiscount(String employeeDiscount) {
            this.employeeDiscount = employeeDiscount;
            return this;
        }

        public Buider withSellingPriceView(TextView sellingPriceView) {
            this.sellingPriceView = sellingPriceView;
            return this;
        }

        public Buider withPreRegularPriceView(TextView preLinePriceView) {
            this.preLinePriceView = preLinePriceView;
            return this;
        }

        public Buider withRegularPriceView(TextView linePriceView) {
            this.linePriceView = linePriceView;
            return this;
        }

        public Buider withDiscountView(TextView discountView) {
            this.discountView = discountView;
            return this;
        }

        public Buider withGroupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        public Buider withGroupPeopleNumber(Integer groupPeopleNumber) {
            this.groupPeopleNumber = groupPeopleNumber;
            return this;
        }

        public Buider withGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
            return this;
        }

        public Buider withGroupDiscount(String groupDiscount) {
            this.groupDiscount = groupDiscount;
            return this;
        }

        public Buider withGroupStyle(String groupStyle) {
            this.groupStyle = groupStyle;
            return this;
        }

        public Buider withGroupHeaderPrice(String groupHeaderPrice) {
            this.groupHeaderPrice = groupHeaderPrice;
            return this;
        }

        public Buider withGroupHeadDiscount(String groupHeadDiscount) {
            this.groupHeadDiscount = groupHeadDiscount;
            return this;
        }

        public Buider withLimitBuyingState(String limitBuyingState) {
            this.limitBuyingState = limitBuyingState;
            return this;
        }
        public Buider withLimitBuyingPrice(String limitBuyingPrice) {
            this.limitBuyingPrice = limitBuyingPrice;
            return this;
        }
        public Buider withLimitBuyingDiscount(String limitBuyingDiscount) {
            this.limitBuyingDiscount = limitBuyingDiscount;
            return this;
        }
        public Buider withYouhuiBean(YouhuiBean promotion) {
            this.promotion = promotion;
            return this;
        }
        /**
         * A non-null LimitBuyInfo takes precedence over withLimitBuyingState, withLimitBuyingPrice
         * and withLimitBuyingDiscount whenever the product is not a group buy.
         */
        public Buider withLimitBuyInfo(LimitBuyInfo limitBuyInfo){
            this.limitBuyInfo = limitBuyInfo;
            return this;
        }

        /**
         * Each call makes a new helper from the builder's current values, so one builder can
         * produce several helpers.
         */
        public LinePriceHelper build() {
            return new LinePriceHelper(this);
        }

    }

}
