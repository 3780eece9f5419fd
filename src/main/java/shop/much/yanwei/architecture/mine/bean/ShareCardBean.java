/*
 * Response with code, state, message, serverTime and a non-static inner Data class holding
 * sharedQuantity and sharedRecordId.
 */
package shop.much.yanwei.architecture.mine.bean;

public class ShareCardBean {

    public int code;
    public Data data;
    public String state;
    public String message;
    public String serverTime;

    public class Data {
        /**
         *完成了一次邀请名片的次数  可分享次数 - sharedQuantity = 剩余次数
         */
        public int sharedQuantity;
        public int sharedRecordId;
    }
}
