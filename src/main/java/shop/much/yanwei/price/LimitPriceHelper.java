/*
 * Shows or hides four price TextViews and sets their text, based on whether the employee price is
 * below the selling price. A Buider collects the prices and views, and build() copies them into a
 * helper. Nothing is shown until init() is called. If the employee price is not below the selling
 * price, the struck line price and its label are made INVISIBLE, which keeps their space, and the
 * discount is made GONE. Otherwise the line price and label are shown, and the discount depends on
 * hideDiscount and on a discount string being present.
 */
package shop.much.yanwei.price;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class LimitPriceHelper {

    private boolean hideDiscount;
    private String sellingPrice;
    private String employeePrice;
    private String employeeDiscount;

    private TextView preLinePriceView;
    private TextView linePriceView;
    private TextView sellingPriceView;
    private TextView discountView;

    /**
     * Copies every value and view out of the builder once, so later with calls on the same builder
     * do not reach this helper.
     */
    public LimitPriceHelper(Buider buider) {
        this.hideDiscount = buider.hideDiscount;
        this.sellingPrice = buider.sellingPrice;
        this.employeePrice = buider.employeePrice;
        this.employeeDiscount = buider.employeeDiscount;

        this.preLinePriceView = buider.preLinePriceView;
        this.linePriceView = buider.linePriceView;
        this.sellingPriceView = buider.sellingPriceView;
        this.discountView = buider.discountView;
    }

    /**
     * True only when all four views are set. init() returns at once otherwise, so a helper built
     * without every view leaves the layout untouched.
     */
    private boolean check() {
        return !(preLinePriceView == null || sellingPriceView == null || discountView == null || linePriceView == null);
    }

    public void init() {
        if (!check()) {
            return;
        }

        // A null or empty price counts as 0, and a non-numeric string makes Double.valueOf throw
        // NumberFormatException out of init(). Example: selling "99" and employee "" give sp 99
        // and ep 0, so the line price is shown.
        double sp = 0;
        double ep = 0;

        if (!TextUtils.isEmpty(sellingPrice)) {
            sp = Double.valueOf(sellingPrice);
        }
        if (!TextUtils.isEmpty(employeePrice)) {
            ep = Double.valueOf(employeePrice);
        }

        // Equal prices also hide the line price. For example, 50 against 50 takes this branch,
        // because the test is >= and not >.
        if (ep >= sp) {
            preLinePriceView.setVisibility(View.INVISIBLE);
            linePriceView.setVisibility(View.INVISIBLE);
            discountView.setVisibility(View.GONE);
        } else {
            preLinePriceView.setVisibility(View.VISIBLE);
            linePriceView.setVisibility(View.VISIBLE);
            // The discount view is shown only when a discount is given and not hidden, and is
            // otherwise set to GONE.
            if (!hideDiscount && !TextUtils.isEmpty(employeeDiscount)) {
                discountView.setVisibility(View.VISIBLE);
            } else {
                discountView.setVisibility(View.GONE);
            }
        }

        // Decided by the raw employee string, not its parsed value, so "0" still makes the selling
        // view visible.
        if (TextUtils.isEmpty(employeePrice)) {
            sellingPriceView.setVisibility(View.INVISIBLE);
        } else {
            sellingPriceView.setVisibility(View.VISIBLE);
        }

        // The texts are set whatever the visibility, so a hidden view still holds the current
        // values. A null string is concatenated as "null".
        sellingPriceView.setText(employeePrice);
        linePriceView.setText("¥" + sellingPrice);
        discountView.setText(employeeDiscount + "折");
    }

    /**
     * Fluent builder in which each with method stores one value and returns the same instance. Any
     * view left unset stays null, which turns init() into a no-op.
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

        public static Buider newInstance() {
            return new Buider();
        }

        public Buider withHideDiscount(boolean hideDiscount) {
            this.hideDiscount = hideDiscount;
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

        public Buider withEmployeeDiscount(String employeeDiscount) {
            this.employeeDiscount = employeeDiscount;
            return this;
        }

        public Buider withSellingPriceView(TextView sellingPriceView) {
            this.sellingPriceView = sellingPriceView;
            return this;
        }

        public Buider withPreLinePriceView(TextView preLinePriceView) {
            this.preLinePriceView = preLinePriceView;
            return this;
        }

        public Buider withLinePriceView(TextView linePriceView) {
            this.linePriceView = linePriceView;
            return this;
        }

        public Buider withDiscountView(TextView discountView) {
            this.discountView = discountView;
            return this;
        }

        public LimitPriceHelper build() {
            return new LimitPriceHelper(this);
        }

    }

}
