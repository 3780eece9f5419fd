/*
 * Request holder for a comment that callers fill only through setters and then serialise whole.
 * Text fields and the picture list can stay null when unset. The four scores are primitive ints,
 * so a score that was never set is sent as 0 rather than omitted.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

/**
 * Request body of a new or modified comment, serialised to JSON with Gson. commentId is set only
 * when an existing comment is modified.
 */
public class SubmitCommentBean {
    //商品id (spuSid)
    private String productId;
    //规格 (skuSid)
    private String productAttrCode;
    //订单号
    private String orderNum;
    private String commentId;
    private String content;
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * what is sent.
     */
    private List<String> commentPic;
    //商品评分
    private int productScore;
    //包装评分
    private int packingScore;
    //发货评分
    private int sendScore;
    //售后评分
    private int afterScore;
    /**
     * Channel sid and name are set separately; nothing here checks that they belong together.
     */
    private String channelSid;
    private String channelName;
    private String userAvatar;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductAttrCode(String productAttrCode) {
        this.productAttrCode = productAttrCode;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentPic(List<String> commentPic) {
        this.commentPic = commentPic;
    }

    /**
     * Takes any int, since no range is enforced here; the same holds for the other three scores.
     */
    public void setProductScore(int productScore) {
        this.productScore = productScore;
    }

    public void setPackingScore(int packingScore) {
        this.packingScore = packingScore;
    }

    public void setSendScore(int sendScore) {
        this.sendScore = sendScore;
    }

    public void setAfterScore(int afterScore) {
        this.afterScore = afterScore;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
