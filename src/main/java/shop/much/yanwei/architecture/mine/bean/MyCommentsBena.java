/*
 * Wraps a page of the user's comments: a code, a message and a list of DataBean entries. Each
 * entry joins a comment's ids, text, date, reply and suggestion with an int status, four int
 * scores and a list of picture paths.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's own comments. The class name keeps its original spelling ("Bena").
 */
public class MyCommentsBena {
    private int code;
    private String message;
    /**
     * Stays null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment with its goods. Serializable because a list of them is handed to
     * ModifyCommentFragment through the arguments bundle.
     */
    public static class DataBean implements Serializable {
        /**
         * commentId keys the comment; productId, productAttrCode and orderNum tie it to the goods
         * that were bought.
         */
        private String commentId;
        //商品id (spuSid)
        private String productId;
        //规格
        private String productAttrCode;
        //订单号
        private String orderNum;
        /**
         * title and mainImagePath are the display text and image path of the goods line.
         */
        private String title;
        private String mainImagePath;
        private String content;
        /**
         * Text exactly as set; no date parsing happens here.
         */
        private String createDate;
        //商家回复
        private String auditContent;
        //拒绝原因 / 修改建议
        private String suggestContent;
        /**
         * Review state; the adapter switches on 1 and 2.
         */
        private int commentStatus;
        //商品评分
        private int productScore;
        //包装评分
        private int packingScore;
        //发货评分
        private int sendScore;
        //售后评分
        private int afterScore;
        /**
         * The list itself must be serializable for the entry to pass through a bundle: ArrayList
         * is, while a subList view is not. Null means no pictures were set.
         */
        private List<String> commentPic;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductAttrCode() {
            return productAttrCode;
        }

        public void setProductAttrCode(String productAttrCode) {
            this.productAttrCode = productAttrCode;
        }

        /**
         * Held as text, so leading zeros in an order number survive.
         */
        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMainImagePath() {
            return mainImagePath;
        }

        public void setMainImagePath(String mainImagePath) {
            this.mainImagePath = mainImagePath;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * auditContent and suggestContent are each null until set, so check them before display.
         */
        public String getAuditContent() {
            return auditContent;
        }

        public void setAuditContent(String auditContent) {
            this.auditContent = auditContent;
        }

        public String getSuggestContent() {
            return suggestContent;
        }

        public void setSuggestContent(String suggestContent) {
            this.suggestContent = suggestContent;
        }

        /**
         * Defaults to 0 when never set, so such a record matches neither 1 nor 2 in a switch.
         */
        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        /**
         * The four scores are ints with no range check here, and an unset score reads 0.
         */
        public int getProductScore() {
            return productScore;
        }

        public void setProductScore(int productScore) {
            this.productScore = productScore;
        }

        public int getPackingScore() {
            return packingScore;
        }

        public void setPackingScore(int packingScore) {
            this.packingScore = packingScore;
        }

        public int getSendScore() {
            return sendScore;
        }

        public void setSendScore(int sendScore) {
            this.sendScore = sendScore;
        }

        public int getAfterScore() {
            return afterScore;
        }

        public void setAfterScore(int afterScore) {
            this.afterScore = afterScore;
        }

        /**
         * Returns the stored list itself, so changes made through it change this entry.
         */
        public List<String> getCommentPic() {
            return commentPic;
        }

        public void setCommentPic(List<String> commentPic) {
            this.commentPic = commentPic;
        }
    }
}
