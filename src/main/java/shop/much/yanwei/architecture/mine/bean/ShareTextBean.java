/*
 * Response holder whose data is a list of type and value pairs. A caller finds the text or picture
 * it needs by walking the list for the matching type.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

/**
 * Share texts for a card: each item is a type with its value (the text for the requested type,
 * the picture url for IMG_PATH).
 */
public class ShareTextBean {
    private int code;
    private String message;
    /**
     * May be null or empty when the server sends no items, so check before iterating.
     */
    private List<Item> data;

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

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static, so an Item can be created on its own without an enclosing ShareTextBean.
     */
    public static class Item {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
