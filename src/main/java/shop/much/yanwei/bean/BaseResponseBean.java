/*
 * Untyped response envelope with plain getters and setters; subclasses add their own typed payload
 * on top of code and message.
 */
package shop.much.yanwei.bean;

/**
 * Plain server envelope {code, message, data} for calls whose payload is not read.
 * Beans with a typed payload extend it and declare their own private data field with a covariant
 * getData(); Gson refuses a class whose hierarchy binds two fields named "data", so the field here
 * is transient: Gson fills code and message only, and getData() of a plain envelope stays null
 * unless set by hand.
 */
public class BaseResponseBean {

    private int code;
    private String message;
    /**
     * Only setData writes it; a subclass that overrides getData returns its own field, so a value
     * set here is not seen through that getter.
     */
    private transient Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
