/*
 * Static helpers that validate input with regular expressions and format numbers, money and phone
 * numbers as display strings. They also build a key=value& string from a sorted map and produce a
 * random digit string. Every check method needs the whole string to match its pattern, and the
 * number formatting goes through java.text.DecimalFormat.
 */
package shop.much.yanwei.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularUtil {
    /**
     * Compiles reg on every call; matches() needs all of str to fit, so anchors in the pattern
     * change nothing, and a null str throws NullPointerException.
     */
    public static boolean checkString(String str, String reg) {
        Pattern pattern = Pattern.compile(reg);
        Matcher m = pattern.matcher(str);

        return m.matches();
    }

    /**
     * DecimalFormat.format(Object) takes only Number values and throws IllegalArgumentException
     * for anything else.
     */
    public static String transString(Object obj, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);//格式化小数
        String num = df.format(obj);//返回String类型
        return num;
    }

    //手机号验证
    public static boolean checkCellphone(String cellphone) {
        // Eleven digits starting with 1, e.g. 13812345678; spaces are not allowed.
        String regex = "^1[0-9]{10}$";
        return checkString(cellphone, regex);
    }

    public static boolean checkCardId(String id) {
        boolean res = id.matches("(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)");
        // Only 18-character ids go on to the checksum; any other length returns false here.
        if (!res || id.length() != 18)
            return false;
        boolean isVerify = false;

        try {
            char code[] = id.toCharArray();
            int power[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2},//加权因子
                    ai[] = new int[power.length];
            String verify[] = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};//校验码
            int sum = 0;
            for (int i = 0; i < power.length; i++) {
                ai[i] = Integer.parseInt(String.valueOf(code[i]));
                // Each of the first 17 digits is multiplied by its weight. sum % 11 then picks the
                // expected check character: a sum of 189 gives 189 % 11 = 2 and requires X, and
                // lowercase x also passes through toUpperCase.
                sum += ai[i] * power[i];
            }
            char verifyCode = code[17];
            if (verify[sum % 11].toUpperCase().equals(String.valueOf(verifyCode).toUpperCase())){
                isVerify = true;
            }
        } catch (Exception e) {
            isVerify = false;
        }
        return isVerify;
    }

    public static boolean checkTelephone(String telephone) {
        // Accepts a 3-digit area code with 8 digits, or a 4-digit one with 7 or 8, each with an
        // optional 1 to 4 digit extension, e.g. 010-12345678-123.
        String regex = "^(0\\d{2}-\\d{8}(-\\d{1,4})?)|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)$";
        return checkString(telephone, regex);
    }

    public static boolean checkEmail(String email) {
        // The \s* at each end lets leading and trailing whitespace pass.
        String regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        return checkString(email, regex);
    }

    public static String transMoney(Object money) {
        // Always two decimals with grouping, e.g. 1234.5 becomes 1,234.50; the integer part may be
        // empty, so 0.5 becomes .50.
        return transString(money, "#,###.00");
    }

    //11 位phone number  会分开写
    public static String regularPhone(String phone){
        StringBuffer sb=new StringBuffer();
        String replace = phone.replaceAll(" ", "");
        // Spaces are stripped before the length test, but input that is not 11 digits is returned
        // as given, spaces included.
        if(replace.length()!=11)
            return phone;
        for(int i=0;i<replace.length();i++){
            // A space goes before indices 3 and 7, so 13812345678 becomes 138 1234 5678.
            if(i==3||i==7)
                sb.append(" ");
            sb.append(replace.substring(i,i+1));
        }
        return sb.toString();
    }

    public static String regularPhone_(String phone){
        StringBuffer sb=new StringBuffer();
        String replace = phone.replaceAll(" ", "");
        if(replace.length()!=11)
            return phone;
        for(int i=0;i<replace.length();i++){
            if(i==3||i==7)
                sb.append(" ");
           // Indices 3 to 6 are masked, so 13812345678 becomes 138 **** 5678.
           if(i==3||i==4||i==5||i==6){
               sb.append("*");
           }else {
               sb.append(replace.substring(i,i+1));
           }
        }
        return sb.toString();
    }

    public static String formatMoney(String money_, int scale) {
        if (null == money_ || money_.length() < 1)
            return "";
        // Non-numeric text makes parseDouble throw NumberFormatException; only null or empty input
        // returns an empty string.
        double d = Double.parseDouble(money_);
        NumberFormat nf = null;
        if (scale == 0) {
            //没有小数位
            nf = new DecimalFormat("###,###");
        } else {
            //有小数位

            StringBuffer buff = new StringBuffer();
            buff.append("###,###.");
            for (int i = 0; i < scale; i++) {
                buff.append("#");
            }

            // With scale 2 the pattern is ###,###.##, which drops trailing zeros.
            nf = new DecimalFormat(buff.toString());
        }
        // 调用format方法进行格式化
        String money = nf.format(d);
        // A result without a decimal point is a whole number and gets .00 whatever the scale: 1000
        // gives ¥1,000.00, while 1234.5 with scale 2 gives ¥1,234.5.
        if(money.indexOf(".")==-1){
            money="\u00A5"+money+".00";
        }else {
            money="\u00A5"+money;
        }
        return money;
    }
    public static String formatNumber(String money_, int scale) {
        if (null == money_ || money_.length() < 1)
            return "";
        double d = Double.parseDouble(money_);
        NumberFormat nf = null;
        if (scale == 0) {
            //没有小数位
            nf = new DecimalFormat("###,###");
        } else {
            //有小数位

            StringBuffer buff = new StringBuffer();
            buff.append("###,###");
            for (int i = 0; i < scale; i++) {
                // The point is added only before the first #, so scale 2 builds ###,###.##.
                if(i==0){
                    buff.append(".");
                }
                buff.append("#");
            }

            nf = new DecimalFormat(buff.toString());
        }
        // 调用format方法进行格式化
        String money = nf.format(d);
        // Whole results are padded with scale zeros, e.g. 1000 with scale 2 gives 1,000.00; a
        // result with a point is left as is, so 1234.5 stays 1,234.5.
        if(money.indexOf(".")==-1){
            for(int i=0;i<scale;i++){
                if(i==0){
                    money+=".";
                }
                money+="0";
            }
        }
        return money;
    }

    public static String walletSign(SortedMap<String,String> parameters){
        StringBuffer buffer=new StringBuffer();
        // A SortedMap iterates in key order, so {a=1, b=2} gives a=1&b=2& with a trailing
        // ampersand, and an empty map gives an empty string.
        Iterator iter = parameters.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            buffer.append(entry.getKey()+"="+entry.getValue()+"&");
        }
        return  buffer.toString();
    }


    /**
     * 获取随机数
     * @return
     */
    public static String getRandomNum() {
        String sign="";
        for (int i = 0; i < 2; i++) {
            // Each pass appends an integer from 1000 to 9999, so the result is always eight
            // digits.
            sign+=((int) (Math.random() * 9000) + 1000);
        }
        return sign;
    }
}
