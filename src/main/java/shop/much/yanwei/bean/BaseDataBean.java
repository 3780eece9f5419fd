/*
 * Generic reply holder: an integer code, a message, and a data payload kept as raw text in public
 * fields.
 */
package shop.much.yanwei.bean;

public class BaseDataBean {

    public int code;
    public String message;
    public String data;
}
