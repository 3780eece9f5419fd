/*
 * Plain reply holder with a numeric code, a message and a string payload, readable through both
 * the public fields and the getters, with no setters.
 */
package shop.much.yanwei.architecture.shop.collage;

/**
 * Answer of the group-buy start reminder: data is the text shown as the dialog title. Fields are
 * public because some callers read them directly.
 */
public class BaseTestBean {
    public int code;
    public String message;
    public String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
