/*
 * Carries an author's profile and counters, plus a nested authentication record, and uses a Gson
 * annotation to map a JSON key onto a differently named field. Most fields are private behind
 * getters and setters. cloudUserId is public and also has accessors over the same field. The
 * nested JcAuthorAuthentBean is reached through getJcAuthorAuthent and setJcAuthorAuthent, and
 * stays null unless assigned.
 */
package shop.much.yanwei.architecture.article.entity;

import com.google.gson.annotations.SerializedName;

public class AuthorBean {

    /**
     * authenticated : true
     * contentCount : 55
     * contentReadCount : 512521
     * contentRedirectCount : 23
     * jcAuthorAuthent : {"authType":0,"authorLevel":0,"userId":2}
     * productCount : 13
     * subscriptCount : 112
     * subscripted : false
     * subscriptedCount : 112
     * userId : 1015
     */

    private boolean authenticated;
    private int contentCount;
    /**
     * An int holds up to 2147483647, so a read count like the sample 512521 fits with a wide
     * margin.
     */
    private int contentReadCount;
    private int contentRedirectCount;
    /**
     * Gson matches this field to the nested object under the jcAuthorAuthent key, because the
     * field name is used as the key by default.
     */
    private JcAuthorAuthentBean jcAuthorAuthent;
    private int productCount;
    private int subscriptCount;
    private boolean subscripted;
    private int subscriptedCount;
    private int userId;
    /**
     * userImg, userName and shopSid are not in the sample above, and each stays null until set.
     */
    private String userImg;
    private String userName;
    private String shopSid;
    /**
     * Public, unlike its neighbours, so callers may read it directly or through getCloudUserId and
     * setCloudUserId.
     */
    public int cloudUserId;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public int getContentReadCount() {
        return contentReadCount;
    }

    public void setContentReadCount(int contentReadCount) {
        this.contentReadCount = contentReadCount;
    }

    public int getContentRedirectCount() {
        return contentRedirectCount;
    }

    public void setContentRedirectCount(int contentRedirectCount) {
        this.contentRedirectCount = contentRedirectCount;
    }

    public JcAuthorAuthentBean getJcAuthorAuthent() {
        return jcAuthorAuthent;
    }

    public void setJcAuthorAuthent(JcAuthorAuthentBean jcAuthorAuthent) {
        this.jcAuthorAuthent = jcAuthorAuthent;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getSubscriptCount() {
        return subscriptCount;
    }

    public void setSubscriptCount(int subscriptCount) {
        this.subscriptCount = subscriptCount;
    }

    public boolean isSubscripted() {
        return subscripted;
    }

    public void setSubscripted(boolean subscripted) {
        this.subscripted = subscripted;
    }

    public int getSubscriptedCount() {
        return subscriptedCount;
    }

    public void setSubscriptedCount(int subscriptedCount) {
        this.subscriptedCount = subscriptedCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopSid() {
        return shopSid;
    }

    public void setShopSid(String shopSid) {
        this.shopSid = shopSid;
    }

    public int getCloudUserId() {
        return cloudUserId;
    }

    public void setCloudUserId(int cloudUserId) {
        this.cloudUserId = cloudUserId;
    }

    /**
     * This is a non-static inner class, so an instance created in Java code needs an enclosing
     * AuthorBean, as in author.new JcAuthorAuthentBean().
     */
    public class JcAuthorAuthentBean {
        /**
         * authType : 0
         * authorLevel : 0
         * userId : 2
         */

        private int authType;
        private int authorLevel;
        /**
         * Gson maps the JSON key userId onto userIdX, which keeps it apart from the outer userId.
         * In the sample the outer userId is 1015 and this one is 2.
         */
        @SerializedName("userId")
        private int userIdX;

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public int getAuthorLevel() {
            return authorLevel;
        }

        public void setAuthorLevel(int authorLevel) {
            this.authorLevel = authorLevel;
        }

        public int getUserIdX() {
            return userIdX;
        }

        public void setUserIdX(int userIdX) {
            this.userIdX = userIdX;
        }
    }
}
