/*
 * Decides which price and discount a product card shows and sets the text and visibility of four
 * TextViews to match. Callers fill a Buider with raw price strings, state values and the views,
 * call build(), then call init(); init does nothing unless all four views were supplied. The shown
 * price is chosen in order: group-buy prices when groupType is 5, else limit-buy prices when the
 * limit state is Advance or Process, else the employee price. That price is compared with
 * sellingPrice to decide on the discount label, and showType picks which of the save and earn
 * labels may appear.
 */
package shop.much.yanwei.price;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

public class CoinPriceHelper {
    /**
     * Values other than 2, 3 or 4 leave the visibility of both the save and earn views untouched,
     * though init still sets their text.
     */
    private int showType;//显示模式：2 显示省、3 显示赚、4 显示省和赚
    private boolean hideDiscount;//隐藏折扣
    //普通属性
    private String sellingPrice;//售价
    private String employeePrice;//掌柜价
    private String employeeDiscount;//掌柜价折扣
    //拼团属性
    private Integer groupType;//组团属性 5=拼团
    private String groupStyle;//拼团样式
    private Integer groupPeopleNumber;//参团人数
    private String groupPrice;//参团价格
    private String groupDiscount;//参团折扣
    private String groupHeaderPrice;//开团价格
    private String groupHeadDiscount;//开团折扣
    /**
     * Compared with Advance and Process in init only when limitBuyInfo is null.
     */
    private String limitBuyingState;
    private String limitBuyingPrice;//限购售价
    private String limitBuyingDiscount;//限购折扣
    /**
     * When set, its state description, limit price and discount take the place of the limit-buy
     * string fields.
     */
    private LimitBuyInfo limitBuyInfo;

    //省和赚属性
    private String employeeEconomizePrice;//掌柜价:购物返利价格
    private String employeeEarnPrice;//掌柜价:分享挣钱价格
    private TextView economizeView;
    private TextView earnPriceView;
    private TextView sellingPriceView;
    private TextView discountView;

    private static final String GROUPING_COMM = "Common";//普通拼团
    /**
     * Compared with groupType; any other value, or null, treats the product as not a group buy.
     */
    private static final int GROUPING_FLAG = 5;//拼团标识

    public CoinPriceHelper(Buider buider) {
        this.showType = buider.showType;
        this.hideDiscount = buider.hideDiscount;
        this.sellingPrice = buider.sellingPrice;
        this.employeePrice = buider.employeePrice;
        this.employeeDiscount = buider.employeeDiscount;

        this.groupType = buider.groupType;
        this.groupStyle = buider.groupStyle;
        this.groupPeopleNumber = buider.groupPeopleNumber;
        this.groupPrice = buider.groupPrice;
        this.groupDiscount = buider.groupDiscount;
        this.groupHeaderPrice = buider.groupHeaderPrice;
        this.groupHeadDiscount = buider.groupHeadDiscount;

        this.limitBuyingState = buider.limitBuyingState;
        this.limitBuyingPrice = buider.limitBuyingPrice;
        this.limitBuyingDiscount = buider.limitBuyingDiscount;
        this.limitBuyInfo = buider.limitBuyInfo;

        this.employeeEconomizePrice = buider.employeeEconomizePrice;
        this.employeeEarnPrice = buider.employeeEarnPrice;

        this.economizeView = buider.economizeView;
        this.earnPriceView = buider.earnPriceView;
        this.sellingPriceView = buider.sellingPriceView;
        this.discountView = buider.discountView;
    }

    /**
     * Each setter returns the builder for chaining; fields never set stay null, false or 0.
     */
    public static class Buider {
        private int showType;
        private boolean hideDiscount;
        //普通属性
        private String sellingPrice;//售价
        private String employeePrice;//掌柜价
        private String employeeDiscount;//掌柜价折扣
        //拼团属性
        private Integer groupType;//组团属性 5=拼团
        private String groupStyle;//拼团样式
        private Integer groupPeopleNumber;//参团人数
        private String groupPrice;//参团价格
        private String groupDiscount;//参团折扣
        private String groupHeaderPrice;//开团价格
        private String groupHeadDiscount;//开团折扣
        private String limitBuyingState;
        private String limitBuyingPrice;//限购售价
        private String limitBuyingDiscount;//限购折扣
        private LimitBuyInfo limitBuyInfo;

        //省和赚属性
        private String employeeEconomizePrice;//返利的钱
        private String employeeEarnPrice;//分享的钱
        private TextView economizeView;
        private TextView earnPriceView;
        private TextView sellingPriceView;
        private TextView discountView;

        public static Buider newInstance() {
            return new Buider();
        }

        public Buider withShowType(int showType) {
            this.showType = showType;
            return this;
        }

        public Buider withHideDiscount(boolean hideDiscount) {
            this.hideDiscount = hideDiscount;
            return this;
        }

        /**
         * Sets sellingPrice, the base price that init compares the chosen price with.
         */
        public Buider withRegularPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
            return this;
        }

        /**
         * Sets employeePrice, which init shows when neither a group buy nor an active limit buy
         * applies, together with the value from withDiscount.
         */
        public Buider withSellingPrice(String employeePrice) {
            this.employeePrice = employeePrice;
            return this;
        }

        public Buider withDiscount(String employeeDiscount) {
            this.employeeDiscount = employeeDiscount;
            return this;
        }

        public Buider withEmployeeEconomizePrice(String employeeEconomizePrice) {
            this.employeeEconomizePrice = employeeEconomizePrice;
            return this;
        }

        public Buider withEmployeeEarnPrice(String employeeEarnPrice) {
            this.employeeEarnPrice = employeeEarnPrice;
            return this;
        }

        public Buider withEconomizeView(TextView economizeView) {
            this.economizeView = economizeView;
            return this;
        }

        public Buider withEarnPriceView(TextView earnPriceView) {
            this.earnPriceView = earnPriceView;
            return this;
        }

        public Buider withSellingPriceView(TextView sellingPriceView) {
            this.sellingPriceView = sellingPriceView;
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

        public Buider withLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
            this.limitBuyInfo = limitBuyInfo;
            return this;
        }

        public CoinPriceHelper build() {
            return new CoinPriceHelper(this);
        }

    }

    //检查
    private boolean check() {
        // init needs all four views, so one missing view turns the whole call into a no-op.
        if (this.economizeView == null || this.earnPriceView == null || this.sellingPriceView == null || this.discountView == null) {
            return false;
        }

        return true;
    }

    //初始化
    public void init() {
        if (!check()) {
            return;
        }
        String realDiscount;
        String realSellingPrice;
        // Group type 5 takes priority over any limit-buy data. An empty style or the style Common
        // uses groupPrice and groupDiscount; any other style uses the opener price
        // groupHeaderPrice and its discount.
        if (this.groupType != null && GROUPING_FLAG == this.groupType) {
            //拼团标识
            if (!TextUtils.isEmpty(groupStyle)) {
                //有样式
                if (GROUPING_COMM.equals(groupStyle)) {
                    //普通拼团
                    realSellingPrice = groupPrice;
                    realDiscount = groupDiscount;
                } else {
                    //非普通拼团，使用开团价格
                    realSellingPrice = groupHeaderPrice;
                    realDiscount = groupHeadDiscount;
                }
            } else {
                //没样式[默认为普通拼团]
                realSellingPrice = groupPrice;
                realDiscount = groupDiscount;
            }
        } else {
            //非拼团
            if (limitBuyInfo != null) {
                // When limitBuyInfo is present its state description decides and limitBuyingState
                // is ignored; only Advance and Process select the limit price, and any other state
                // falls back to the employee price.
                boolean isAdvance = "Advance".equals(limitBuyInfo.getState().getDes());
                boolean isProcess = "Process".equals(limitBuyInfo.getState().getDes());

                if (isAdvance || isProcess) {
                    realSellingPrice = limitBuyInfo.getLimitPrice();
                    realDiscount = limitBuyInfo.getLimitBuyingDiscount();
                } else {
                    realSellingPrice = employeePrice;
                    realDiscount = employeeDiscount;
                }
            } else {
                // Without limitBuyInfo the plain state string is checked the same way; an empty
                // state goes straight to the employee price.
                if (!TextUtils.isEmpty(limitBuyingState)) {
                    boolean isAdvance = "Advance".equals(limitBuyingState);
                    boolean isProcess = "Process".equals(limitBuyingState);

                    if (isAdvance || isProcess) {
                        realSellingPrice = limitBuyingPrice;
                        realDiscount = limitBuyingDiscount;
                    } else {
                        realSellingPrice = employeePrice;
                        realDiscount = employeeDiscount;
                    }
                } else {
                    realSellingPrice = employeePrice;
                    realDiscount = employeeDiscount;
                }
            }

        }
        double sellingPriceDouble;
        double realSellingPriceDouble;
        // Empty strings count as 0.0; text that is not a number makes Double.valueOf throw
        // NumberFormatException out of init.
        if (!TextUtils.isEmpty(sellingPrice)) {
            sellingPriceDouble = Double.valueOf(sellingPrice);
        } else {
            sellingPriceDouble = 0.0;
        }
        if (!TextUtils.isEmpty(realSellingPrice)) {
            realSellingPriceDouble = Double.valueOf(realSellingPrice);
        } else {
            realSellingPriceDouble = 0.0;
        }
        // The discount label may show only when the chosen price is below sellingPrice. Example:
        // sellingPrice 100 with chosen price 80 may show it, while 100 or 120 hides it. An empty
        // sellingPrice counts as 0, so any non-negative chosen price hides the label.
        if (realSellingPriceDouble >= sellingPriceDouble) {
            //隐藏折扣信息
            discountView.setVisibility(View.GONE);
        } else {
            // Even below sellingPrice, the label stays hidden when hideDiscount is set or there is
            // no discount text.
            if (!hideDiscount && !TextUtils.isEmpty(realDiscount)) {
                discountView.setVisibility(View.VISIBLE);
            } else {
                //隐藏折扣信息
                discountView.setVisibility(View.GONE);
            }
        }

        //showType:2 显示省、3 显示赚、4 显示省和赚
        if (this.showType == 2) {
            // Type 2 lets the save label show when its amount is positive and always hides earn;
            // type 3 does the reverse; type 4 checks both amounts.
            visibilityEconom();
            //隐藏赚
            earnPriceView.setVisibility(View.GONE);
        } else if (this.showType == 3) {//隐藏 "省" 只显示 "赚"
            //省
            economizeView.setVisibility(View.GONE);
            //赚
            visibilityEarn();
        } else if (this.showType == 4) {
            visibilityEconom();
            visibilityEarn();
        }

        // An empty price hides the price view with INVISIBLE, which keeps its space in the layout,
        // unlike the GONE used for the other labels.
        if (TextUtils.isEmpty(realSellingPrice)) {
            sellingPriceView.setVisibility(View.INVISIBLE);
        } else {
            sellingPriceView.setVisibility(View.VISIBLE);
        }
        // All four texts are set whatever the visibility, so hidden views still hold them; a null
        // discount or amount is concatenated as the word null.
        sellingPriceView.setText(realSellingPrice);
        discountView.setText(realDiscount + "折");
        // The save and earn texts put the currency sign before the raw string, with no rounding or
        // formatting.
        economizeView.setText("省￥" + employeeEconomizePrice);
        earnPriceView.setText("最高得￥" + employeeEarnPrice);
    }

    /**
     * Shows the save view only for a positive amount; an empty, zero or negative amount hides it.
     * Example: 0.00 hides it, 3.5 shows it. Text that is not a number makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    private void visibilityEconom() {
        if (!TextUtils.isEmpty(employeeEconomizePrice)) {
            BigDecimal economizePrice = new BigDecimal(employeeEconomizePrice);
            if (economizePrice.doubleValue() > 0) {
                economizeView.setVisibility(View.VISIBLE);
            } else {
                economizeView.setVisibility(View.GONE);
            }
        } else {
            economizeView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as visibilityEconom, applied to employeeEarnPrice and the earn view.
     */
    private void visibilityEarn() {
        if (!TextUtils.isEmpty(employeeEarnPrice)) {
            BigDecimal earnPrice = new BigDecimal(employeeEarnPrice);
            if (earnPrice.doubleValue() > 0) {
                earnPriceView.setVisibility(View.VISIBLE);
            } else {
                earnPriceView.setVisibility(View.GONE);
            }
        } else {
            earnPriceView.setVisibility(View.GONE);
        }
    }
}
