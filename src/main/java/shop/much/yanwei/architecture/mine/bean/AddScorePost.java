/*
 * Request body pairing a commentType with a sid. Both constructors take the type as messageType,
 * and the one-argument constructor leaves sid null.
 */
package shop.much.yanwei.architecture.mine.bean;

public class AddScorePost {
    //分享商品的id
    public String sid;
    /**
     * 分享目标类型
     */
    public int commentType;

    public AddScorePost(int messageType) {
        this.commentType = messageType;
    }

    public AddScorePost(int messageType, String sid) {
        this.commentType = messageType;
        this.sid = sid;
    }
}
