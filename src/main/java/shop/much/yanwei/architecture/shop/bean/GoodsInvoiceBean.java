/*
 * Wraps a status code, a message and one data string. Accessors only read and replace the fields,
 * and nothing here parses data.
 */
package shop.much.yanwei.architecture.shop.bean;

/**
 * Invoice types the goods of an order support; data is the server's text, passed on as is to the
 * invoice page.
 */
public class GoodsInvoiceBean {
    private int code;
    private String message;
    /**
     * The data stays as text and is null when the response omits it.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
