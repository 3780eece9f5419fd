/*
 * Carries only code and message, so success is judged from code alone, and any area details the
 * server sends stay unread.
 */
package shop.much.yanwei.bean;

/**
 * Area lookup by province, city and district names (IndexInterface.getLocationSid); no caller
 * reads its payload, so only the envelope is kept.
 */
public class ProvinceAreaBean {

    private int code;
    private String message;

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
}
