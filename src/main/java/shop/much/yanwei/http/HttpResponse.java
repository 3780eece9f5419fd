/*
 * Plain holder whose public fields subclasses and deserialization set directly; getData returns
 * data unchanged, or null when it is absent.
 */
package shop.much.yanwei.http;

/**
 * The server's envelope {code, message, data}. ResponseBean extends it, so a subscriber typed on
 * HttpResponse accepts the ResponseBean that an interface method returns.
 */
public class HttpResponse<T> {
    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }
}
