/*
 * Carries one coupon's name, id and amount. The amount getter drops the fraction when it is zero.
 */
package shop.much.yanwei.architecture.pay.bean;

import java.math.BigDecimal;

/**
 * 优惠劵列表返回
 */

public class PayCouponBean {

    private String couName;
    private String couSid;
    private String subNum;

    public String getCouName() {
        return couName;
    }

    public void setCouName(String couName) {
        this.couName = couName;
    }

    public String getCouSid() {
        return couSid;
    }

    public void setCouSid(String couSid) {
        this.couSid = couSid;
    }

    public String getSubNum() {
       // For "5.00" intValue is 5 and floatValue is 5.0, so "5" is returned. For "5.5" the values
       // differ and the raw text is kept. Null or non-numeric text throws, is caught, and is
       // returned as stored.
       try {
           BigDecimal subNumBig = new BigDecimal(subNum);
            int subInt = subNumBig.intValue();
            if (subInt != subNumBig.floatValue()){
               return subNum;
            }else {
               return String.valueOf(subInt);
            }
        }catch (Exception e){
           e.printStackTrace();
        }
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }
}
