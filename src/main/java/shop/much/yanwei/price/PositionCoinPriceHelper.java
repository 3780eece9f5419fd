/*
 * Picks the price to display with this precedence: group-buy price, then LimitBuyInfo state, then
 * the limitBuyingState string, then the employee price. It writes that price with a currency sign
 * into one TextView and labels it as either an activity price or an employee price. showType then
 * controls an extra line: 2 shows a saving amount, and 3 shows earned points for non-limited
 * prices but hides the points layout for limited-time ones. The three private visibility methods
 * parse their amount with BigDecimal and show views only for a positive value.
 */
package shop.much.yanwei.price;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

public class PositionCoinPriceHelper {

    private static final String GROUPING_COMM = "Common";
    private static final int GROUPING_FLAG = 5;

    /**
     * init() acts only on the values 2 and 3. Any other value, including the default 0, leaves
     * huiDianView and huiDianLayout as they were.
     */
    private int showType;
    private String sellingPrice;
    private String employeePrice;

    private TextView prePositionPriceView;
    private TextView huiDianView;
    /**
     * Toggled together with huiDianView in points mode. It is hidden on its own for limited-time
     * prices when showType is 3.
     */
    private View huiDianLayout;
    private TextView sellingPriceView;

    //拼团购，限时购
    private Integer groupType;
    private String groupPrice;
    private String groupStyle;
    private String groupHeaderPrice;

    private String limitBuyingState;
    private String limitBuyingPrice;

    //优惠活动显示文案，赚钱，省钱
    private String employeeEconomizePrice;//普通省钱
    private String activityEconomizePrice;//活动省钱
    private String employeeEarnPrice;//赚钱

    private LimitBuyInfo limitBuyInfo;

    public PositionCoinPriceHelper(Buider buider) {
        this.showType = buider.showType;
        this.sellingPrice = buider.sellingPrice;
        this.employeePrice = buider.employeePrice;

        this.groupType = buider.groupType;
        this.groupStyle = buider.groupStyle;
        this.groupPrice = buider.groupPrice;
        this.groupHeaderPrice = buider.groupHeaderPrice;
        this.limitBuyingState = buider.limitBuyingState;
        this.limitBuyingPrice = buider.limitBuyingPrice;

        this.employeeEconomizePrice = buider.employeeEconomizePrice;
        this.activityEconomizePrice = buider.activityEconomizePrice;
        this.employeeEarnPrice = buider.employeeEarnPrice;

        this.prePositionPriceView = buider.prePositionPriceView;
        this.huiDianView = buider.huiDianView;
        this.huiDianLayout = buider.huiDianLayout;

        this.sellingPriceView = buider.sellingPriceView;

        this.limitBuyInfo = buider.limitBuyInfo;
    }

    /**
     * Only sellingPriceView is checked. init() also writes prePositionPriceView every time, and
     * huiDianView or huiDianLayout when showType is 2 or 3, so those views have to be supplied for
     * those paths to run without a NullPointerException.
     */
    private boolean check() {
        return !(sellingPriceView == null);
    }

    public void init() {
        if (!check()) {
            return;
        }
        // No discount is chosen here, only a price. isLimitBuying later selects the label and
        // which saving amount is shown.
        String priceString = "";
        boolean isLimitBuying = false;
        // Example: groupType 5 with style "Common" uses groupPrice, another non-empty style uses
        // groupHeaderPrice, and an empty style uses groupPrice.
        if (groupType != null && groupType == GROUPING_FLAG) {
            if (!TextUtils.isEmpty(groupStyle)) {
                if (GROUPING_COMM.equals(groupStyle)) {
                    priceString = groupPrice;
                } else {
                    priceString = groupHeaderPrice;
                }
            } else {
                priceString = groupPrice;
            }
        } else if (limitBuyInfo != null) {
            boolean readyLimitBuying = "Advance".equals(limitBuyInfo.getState().getDes());  //判断限时购是否开始
            boolean startLimitBuying = "Process".equals(limitBuyInfo.getState().getDes());  //判断限时购是否进行中
            if (readyLimitBuying || startLimitBuying) {
                priceString = limitBuyInfo.getLimitPrice();
                isLimitBuying = true;
            } else {
                priceString = employeePrice;
            }
        } else if (!TextUtils.isEmpty(limitBuyingState)) {
            boolean readyLimitBuying = "Advance".equals(limitBuyingState);  //判断限时购是否开始
            boolean startLimitBuying = "Process".equals(limitBuyingState);  //判断限时购是否进行中
            if (readyLimitBuying || startLimitBuying) {
                priceString = limitBuyingPrice;
                isLimitBuying = true;
            } else {
                priceString = employeePrice;
            }
        } else {
            priceString = employeePrice;
        }

        // Visibility follows the chosen price itself. For example, an empty limit price hides the
        // view even when an employee price exists.
        if (TextUtils.isEmpty(priceString)) {
            sellingPriceView.setVisibility(View.INVISIBLE);
        } else {
            sellingPriceView.setVisibility(View.VISIBLE);
        }

        // Example: a limited-time item with showType 2 and activity saving "5" makes the view
        // visible with the saving text. With showType 3, only the layout is hidden and huiDianView
        // keeps its previous state.
        if (isLimitBuying) {
            prePositionPriceView.setText("活动价");
            if (showType == 2) {
                visibilityActivityEconom();
                // The text is written even when visibilityActivityEconom has just hidden the view,
                // so a hidden view still carries the current amount.
                huiDianView.setText("省" + activityEconomizePrice + "元");
            } else if (showType == 3) {
                huiDianLayout.setVisibility(View.GONE);
            }
        } else {
            // Non-limited prices, including group-buy prices, get the employee label. showType 2
            // uses the employee saving, and 3 uses the earned points together with their layout.
            prePositionPriceView.setText("员工价");
            if (showType == 2) {
                visibilityEconom();
                huiDianView.setText("省" + employeeEconomizePrice + "元");
            } else if (showType == 3) {
                visibilityEarn();
                huiDianView.setText(employeeEarnPrice + "惠点");
            }
        }

        // The sign is concatenated directly, so an empty priceString leaves only the sign, in a
        // view already made invisible.
        sellingPriceView.setText("￥" + priceString);
    }

    /**
     * The builder can be created with the empty constructor or with newInstance(). Either way
     * every field starts as null and showType starts at 0.
     */
    public static class Buider {
        private int showType;
        private String sellingPrice;
        private String employeePrice;

        private TextView prePositionPriceView;
        private TextView huiDianView;
        private View huiDianLayout;
        private TextView sellingPriceView;

        //拼团购，限时购
        private Integer groupType;
        private String groupPrice;
        private String groupStyle;
        private String groupHeaderPrice;

        private String limitBuyingState;
        private String limitBuyingPrice;
        //优惠活动显示文案，赚钱，省钱
        private String employeeEconomizePrice;//普通省钱
        private String activityEconomizePrice;//活动省钱
        private String employeeEarnPrice;//赚钱
        private LimitBuyInfo limitBuyInfo;

        public Buider() {
        }

        public static Buider newInstance() {
            return new Buider();
        }

        /**
         * Only 2 (saving) and 3 (points) have an effect in init().
         */
        public Buider withShowType(int showType) {
            this.showType = showType;
            return this;
        }

        public Buider withSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
            return this;
        }

        public Buider withEmployeePrice(String employeePrice) {
            this.employeePrice = employeePrice;
            return this;
        }

        public Buider withPrePositionPriceView(TextView prePositionPriceView) {
            this.prePositionPriceView = prePositionPriceView;
            return this;
        }

        public Buider withHuiDianView(TextView huiDianView) {
            this.huiDianView = huiDianView;
            return this;
        }

        public Buider withHuiDianLayout(View huiDianLayout) {
            this.huiDianLayout = huiDianLayout;
            return this;
        }

        public Buider withEmployeeEconomizePrice(String employeeEconomizePrice) {
            this.employeeEconomizePrice = employeeEconomizePrice;
            return this;
        }

        public Buider withActivityEconomizePrice(String activityEconomizePrice) {
            this.activityEconomizePrice = activityEconomizePrice;
            return this;
        }

        public Buider withEmployeeEarnPrice(String employeeEarnPrice) {
            this.employeeEarnPrice = employeeEarnPrice;
            return this;
        }

        public Buider withSellingPriceView(TextView sellingPriceView) {
            this.sellingPriceView = sellingPriceView;
            return this;
        }

        public Buider withGroupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        public Buider withGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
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

        public Buider withLimitBuyingState(String limitBuyingState) {
            this.limitBuyingState = limitBuyingState;
            return this;
        }

        public Buider withLimitBuyingPrice(String limitBuyingPrice) {
            this.limitBuyingPrice = limitBuyingPrice;
            return this;
        }

        /**
         * A non-null value makes its state, not withLimitBuyingState, decide whether the limit
         * price is used, unless groupType is 5.
         */
        public Buider withLimitBuyInfo(LimitBuyInfo limitBuyInfo){
            this.limitBuyInfo = limitBuyInfo;
            return this;
        }

        public PositionCoinPriceHelper build() {
            return new PositionCoinPriceHelper(this);
        }
    }


    /**
     * 普通省钱可见
     */
    private void visibilityEconom() {
        // A positive saving makes the view VISIBLE. Zero, a negative value or an empty string
        // makes it GONE, and a string BigDecimal cannot parse throws NumberFormatException.
        // Example: "0.00" gives 0.0 and the view is hidden, while "3.5" shows it.
        if (!TextUtils.isEmpty(employeeEconomizePrice)) {
            BigDecimal dianDecimal = new BigDecimal(employeeEconomizePrice);
            if (dianDecimal.doubleValue() > 0) {
                huiDianView.setVisibility(View.VISIBLE);
            } else {
                huiDianView.setVisibility(View.GONE);
            }
        } else {
            huiDianView.setVisibility(View.GONE);
        }
    }

    /**
     * 活动省钱可见
     */
    private void visibilityActivityEconom() {
        // Applies the same positive-only rule to the activity saving. Neither saving mode touches
        // huiDianLayout, so the layout keeps whatever state it had before.
        if (!TextUtils.isEmpty(activityEconomizePrice)) {
            BigDecimal dianDecimal = new BigDecimal(activityEconomizePrice);
            if (dianDecimal.doubleValue() > 0) {
                huiDianView.setVisibility(View.VISIBLE);
            } else {
                huiDianView.setVisibility(View.GONE);
            }
        } else {
            huiDianView.setVisibility(View.GONE);
        }
    }

    /**
     * 赚钱可见
     */
    private void visibilityEarn() {
        // Points mode shows or hides the amount view and its layout together. Example: "12" shows
        // both, and "" or "0" hides both, so a layout hidden in an earlier pass reappears only for
        // a positive amount.
        if (!TextUtils.isEmpty(employeeEarnPrice)) {
            BigDecimal dianDecimal = new BigDecimal(employeeEarnPrice);
            if (dianDecimal.doubleValue() > 0) {
                huiDianView.setVisibility(View.VISIBLE);
                huiDianLayout.setVisibility(View.VISIBLE);
            } else {
                huiDianView.setVisibility(View.GONE);
                huiDianLayout.setVisibility(View.GONE);
            }
        } else {
            huiDianView.setVisibility(View.GONE);
            huiDianLayout.setVisibility(View.GONE);
        }
    }
}
