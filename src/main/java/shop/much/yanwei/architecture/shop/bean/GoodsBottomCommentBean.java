/*
 * Wraps the comment-summary response in a status code, a message and a data object. The data
 * carries the positive rate as text, a total count, a default flag and a short list of comment
 * entries. Each entry holds a user, content, a score and a picture list. All members are plain
 * field accessors with no checks or derived values.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

/**
 * Comment summary shown under the goods detail: positive rate, count and the first comments.
 */
public class GoodsBottomCommentBean {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        //好评率
        private String commentRate;
        /**
         * The total count is a separate field from commentList, so the size of the list is not the
         * number of comments.
         */
        private int commentCount;
        //是否默认好评
        private boolean isDefault;
        /**
         * This is null when the response omits it, so check it before iterating.
         */
        private List<CommentListBean> commentList;

        public String getCommentRate() {
            return commentRate;
        }

        public void setCommentRate(String commentRate) {
            this.commentRate = commentRate;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * The doubled "Is" comes from the field being named isDefault. The accessors return and
         * store the flag unchanged, and it is false when absent.
         */
        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * Each entry has the same shape as an entry of GoodsCommentBean.DataBean, minus the
         * positive rate, date, merchant reply and essence flag.
         */
        public static class CommentListBean {
            /**
             * Avatar and user name are kept as text exactly as sent; nothing here loads the avatar
             * or trims the name.
             */
            private String userAvatar;
            private String userName;
            private String content;
            //商品评分
            private int productScore;
            /**
             * This is null rather than empty when the field is absent, so check it before showing
             * the pictures.
             */
            private List<String> commentPic;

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
}
