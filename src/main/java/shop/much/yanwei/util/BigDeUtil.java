/*
 * Money arithmetic helpers that turn doubles or strings into BigDecimal and then either format the
 * result with one shared DecimalFormat or return a double. The format keeps at most two fraction
 * digits and drops trailing zeros, so string results look like "3", "3.5" or "3.14". Division
 * helpers set the scale and rounding mode explicitly. visibleMarketPrice uses compare to decide
 * whether a market-price TextView is shown.
 */
package shop.much.yanwei.util;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * BigDecimal
 */
public class BigDeUtil {
    /**
     * The shared pattern has no grouping and at most two decimals, rounding HALF_EVEN by
     * DecimalFormat default; it also prints large values without scientific notation.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("###################.##");


    //两个doule相加
    public static String add(double a, double b) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 + 0.2 sums to a value
        // slightly above 0.3, which the two-decimal format prints as "0.3".
        BigDecimal aB = new BigDecimal(a);
        BigDecimal bB = new BigDecimal(b);

        String format = decimalFormat.format(aB.add(bB));
        return format;
    }


    //两个String相加
    public static String add(String a, String b) {
        // An empty or null string counts as zero, so add("", "2.5") returns "2.5".
        a = TextUtils.isEmpty(a) ? "0" : a;
        b = TextUtils.isEmpty(b) ? "0" : b;
        BigDecimal aB = new BigDecimal(a);
        BigDecimal bB = new BigDecimal(b);

        String format = decimalFormat.format(aB.add(bB));
        return format;
    }


    //两个double相减
    public static String sub(double a, double b) {
        BigDecimal aB = new BigDecimal(a);
        BigDecimal bB = new BigDecimal(b);

        String format = decimalFormat.format(aB.subtract(bB));
        return format;
    }

    //两个String相减
    public static String sub(String a, String b) {
        // Unlike the String add, there is no empty-string substitution before parsing here.
        BigDecimal aB = new BigDecimal(a);
        BigDecimal bB = new BigDecimal(b);

        String format = decimalFormat.format(aB.subtract(bB));
        return format;
    }


    //两个double相乘 保留两位小数点
    public static String mul(double a, double b) {
        BigDecimal aB = new BigDecimal(a);
        BigDecimal bB = new BigDecimal(b);

        String format = decimalFormat.format(aB.multiply(bB));
        return format;
    }

    //两个double相乘
    public static double mulDouble(double a, double b) {
        BigDecimal aB = new BigDecimal(a);
        BigDecimal bB = new BigDecimal(b);

        return aB.multiply(bB).doubleValue();
    }

    //两个double相加
    public static double addDouble(double a, double b) {
        BigDecimal aB = new BigDecimal(a);
        BigDecimal bB = new BigDecimal(b);

        return aB.add(bB).doubleValue();
    }

    //科学计数法转化普通数字
    public static String toXiaoShu(double b) {
        return decimalFormat.format(b);
    }

    public static double div(double b, double c) {
        return divD(b, c);
    }

    public static double div1Up(double b, double c) {
        return divD1Up(b, c, 1);
    }

    public static double div1Down(double b, double c) {
        return divD1Down(b, c, 1);
    }

    /**
     * 两个双精度数相除，保留两位小数，“四舍五入
     */
    public static double divD(double b, double c) {
        BigDecimal B = new BigDecimal(b);
        BigDecimal C = new BigDecimal(c);
        // Two decimals, HALF_UP: 10 / 3 gives 3.33 and 2 / 3 gives 0.67. A zero divisor makes
        // BigDecimal.divide throw ArithmeticException.
        BigDecimal result = B.divide(C, 2, BigDecimal.ROUND_HALF_UP);

        return result.doubleValue();
    }

    /**
     * 两个双精度数相除，保留size位小数，“向上进位”
     */
    public static double divD1Up(double b, double c, int size) {
        BigDecimal B = new BigDecimal(b);
        BigDecimal C = new BigDecimal(c);
        // ROUND_UP rounds away from zero: 10 / 3 at size 1 gives 3.4, and -10 / 3 gives -3.4.
        BigDecimal result = B.divide(C, size, BigDecimal.ROUND_UP);

        return result.doubleValue();
    }

    /**
     * 两个双精度数相除，保留size位小数，“向下返回”
     */
    public static double divD1Down(double b, double c, int size) {
        BigDecimal B = new BigDecimal(b);
        BigDecimal C = new BigDecimal(c);
        // ROUND_DOWN truncates toward zero: 10 / 3 at size 1 gives 3.3.
        BigDecimal result = B.divide(C, size, BigDecimal.ROUND_DOWN);

        return result.doubleValue();
    }

    /**
     * 只保留两位小数
     */
    public static String bigFormat(double b) {
        return decimalFormat.format(b);
    }


    /**
     * 只保留两位小数
     */
    public static String bigFormat(String b) {
        if (!TextUtils.isEmpty(b)) {
            // Non-empty input goes through the shared format ("1.50" gives "1.5"), but empty input
            // returns the literal "0.00".
            return decimalFormat.format(new BigDecimal(b));
        } else return "0.00";
    }

    /**
     * 比较大小
     */
    public static int compare(String b, String c) {
        int stateResult = 0;
        if (!TextUtils.isEmpty(b) && !TextUtils.isEmpty(c)) {
            // Returns 0 when either side is empty, so a missing value compares as equal.
            stateResult = new BigDecimal(b).compareTo(new BigDecimal(c));
        }
        return stateResult;
    }

    /**
     * 保留两位小数（向下截取）
     *
     * @return price with two digits after dot.
     */

    public static String format2(double dblInPrice) {
        // valueOf uses the double's shortest decimal string, and setScale always yields exactly
        // two digits: 1.999 gives "1.99", 2.0 gives "2.00".
        BigDecimal bd = BigDecimal.valueOf(dblInPrice);
        return bd.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 比较double值是否大于0
     */
    public static boolean isCompare0(double dblInPrice) {
        BigDecimal bd = new BigDecimal(dblInPrice);
        if (bd.doubleValue() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 比较string值是否大于0
     */
    public static boolean isCompare0(String stringInPrice) {
        boolean stateResult = false;
        if (!TextUtils.isEmpty(stringInPrice)) {
            try {
                // Non-numeric text throws NumberFormatException, which is caught and logged, so
                // the method returns false.
                BigDecimal bd = new BigDecimal(stringInPrice);
                if (bd.doubleValue() > 0) {
                    return true;
                }
            } catch (Exception e) {
                Log.i("gw", "string转double异常" + e.getMessage());
            }
        }
        return stateResult;
    }

    /**
     * 比较两个金额大小 并与市场均价比较（展示需求）
     *
     * @param priceText            显示价格的textView
     * @param linePriceTextViewNcp 显示市场均价的textView
     */
    public static int visibleMarketPrice(TextView priceText, TextView linePriceTextViewNcp) {
        int state = 0;
        String ppp = priceText.getText().toString();

        // Both the full-width and half-width yuan signs are stripped before the numbers are
        // parsed.
        ppp = ppp.replace("￥", "").replace("¥", "");
        String lll = linePriceTextViewNcp.getText().toString();
        // The "市场均价" label is also removed, leaving only the number.
        lll = lll.replace("￥", "").replace("¥", "").replace("市场均价", "");
        try {
            state = BigDeUtil.compare(ppp, lll);
            // The market price is shown only when the selling price is lower. If parsing throws,
            // state stays 0 and the view's visibility is left as it was.
            switch (state) {
                case -1://小于标线价格
                    linePriceTextViewNcp.setVisibility(View.VISIBLE);
                    break;
                case 0://等于标线价格
                    linePriceTextViewNcp.setVisibility(View.GONE);
                    break;
                case 1://大于标线价格
                    linePriceTextViewNcp.setVisibility(View.GONE);
                    break;
                default:
                    linePriceTextViewNcp.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            Log.e("gw", "价格比较异常" + e.getMessage());
        }

        return state;
    }
}
