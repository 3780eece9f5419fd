/*
 * Holds one page of comment entries together with paging data. The data list carries the entries,
 * and pagination.pageCount gives the page total that a paging caller compares its page index
 * against. Accessors only read and replace fields.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

/**
 * One page of the comments of a goods.
 */
public class GoodsCommentBean {
    private int code;
    private String message;
    private List<DataBean> data;
    /**
     * This is null when the response has no pagination object, so read pageCount only after
     * checking it.
     */
    private Pagination pagination;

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

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public static class Pagination {
        /**
         * The count defaults to 0 when absent, so a paging check reads a missing count as no pages
         * at all.
         */
        private int pageCount;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }

    /**
     * Each entry carries its own copy of the positive rate next to its user, text, date, reply,
     * essence flag, score and pictures.
     */
    public static class DataBean {
        //好评率
        private String positiveCommentRate;
        private String userAvatar;
        private String userName;
        private String content;
        /**
         * The date is kept as text in the server's format; nothing here parses or compares it.
         */
        private String createDate;
        //商家回复
        private String auditContent;
        //1 = 精华
        private int isEssence;
        /**
         * The score is 0 when absent, and no range is enforced here.
         */
        private int productScore;
        /**
         * This may be null for a comment without pictures, so check it before iterating.
         */
        private List<String> commentPic;

        public String getPositiveCommentRate() {
            return positiveCommentRate;
        }

        public void setPositiveCommentRate(String positiveCommentRate) {
            this.positiveCommentRate = positiveCommentRate;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public String getAuditContent() {
            return auditContent;
        }

        public void setAuditContent(String auditContent) {
            this.auditContent = auditContent;
        }

        public int getIsEssence() {
            return isEssence;
        }

        public void setIsEssence(int isEssence) {
            this.isEssence = isEssence;
        }

        public int getProductScore() {
            return productScore;
        }

        public void setProductScore(int productScore) {
            this.productScore = productScore;
        }

        public List<String> getCommentPic() {
            return commentPic;
        }

        public void setCommentPic(List<String> commentPic) {
            this.commentPic = commentPic;
        }
    }
}
