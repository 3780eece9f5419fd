/*
 * Response holder of code, message and a list of strings; data is null until set, and getData
 * returns that same list, so callers that change it change the bean.
 */
package shop.much.yanwei.architecture.shop.coupon.bean;

import java.util.List;

/**
 * Coupons granted for a special (专题) activity. Each data entry is "content status", split on the
 * space by the coupon dialog.
 */
public class CouponSpecialBean {
    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
