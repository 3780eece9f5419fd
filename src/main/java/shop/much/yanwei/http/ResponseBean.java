/*
 * Adds accessors for code and message, plus a setter for data, over the inherited public fields;
 * getData is inherited from HttpResponse.
 */
package shop.much.yanwei.http;

/**
 * Gson envelope of most interface methods: code 200 is success, message explains a failure.
 */
public class ResponseBean<T> extends HttpResponse<T> {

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

    public void setData(T data) {
        this.data = data;
    }
}
