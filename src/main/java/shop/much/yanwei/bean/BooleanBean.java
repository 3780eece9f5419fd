/*
 * Response envelope whose data is a single boolean, read through isData.
 */
package shop.much.yanwei.bean;

/**
 * Yes/no answer (ApiInterface.checkPhone: whether the phone number is already bound).
 */
public class BooleanBean {

    private int code;
    private String message;
    /**
     * A primitive with no initializer, so it starts false; if the server leaves it out, isData
     * reads false, the same as a real no.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
