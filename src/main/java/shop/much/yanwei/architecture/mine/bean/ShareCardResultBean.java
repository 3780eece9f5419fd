/*
 * Response with code, message, state and a data field that wraps one linkId string.
 */
package shop.much.yanwei.architecture.mine.bean;

public class ShareCardResultBean {

    public int code;
    public LinkId data;
    public String message;
    public String state;

    public class LinkId {
        public String linkId;
    }
}
