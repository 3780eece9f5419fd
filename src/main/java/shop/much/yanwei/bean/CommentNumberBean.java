/*
 * Response envelope whose data nests both comment counters in one DataBean; callers call getData()
 * and then read each count from it.
 */
package shop.much.yanwei.bean;

/**
 * Counts of the user's comments (MallInterface.getCommentNumber).
 */
public class CommentNumberBean {

    private int code;
    private String message;
    /**
     * No initializer, so it is null when the response had no data; check it before reading the
     * counts.
     */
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

    /**
     * Both counters are primitive ints, so a missing count reads as 0 rather than null.
     */
    public static class DataBean {
        /** Orders still waiting for a comment. */
        private int notCommentNum;
        /** Comments already written. */
        private int commentedNum;

        public int getNotCommentNum() {
            return notCommentNum;
        }

        public void setNotCommentNum(int notCommentNum) {
            this.notCommentNum = notCommentNum;
        }

        public int getCommentedNum() {
            return commentedNum;
        }

        public void setCommentedNum(int commentedNum) {
            this.commentedNum = commentedNum;
        }
    }
}
