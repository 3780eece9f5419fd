/*
 * Carries one article's detail values as public fields: the keys in the sample comment plus title,
 * user name and image, and description.
 */
package shop.much.yanwei.architecture.article.entity;

public class ArticleDetailBean {

    /**
     * copyright : 1
     * origin :
     * contentId : 730
     * slaveTitleImg :
     * userId : 1702
     * releaseDate : 1512523656000
     * channelId : 101
     * isShow : 0
     * channelName : 最新
     * isHomeUser : 0
     * isShare : 1
     * originUrl :
     */

    public String titleImg;
    public int copyright;
    public String origin;
    public int contentId;
    public String slaveTitleImg;
    public int userId;
    /**
     * Kept as a long because values like the sample 1512523656000 exceed the int maximum of
     * 2147483647.
     */
    public long releaseDate;
    public int cloudUserId;
    public int channelId;
    public int isShow;
    public String title;
    public String userName;
    public String description;
    public String channelName;
    public String userImg;
    public int isHomeUser;
    public int isShare;
    public String originUrl;
}
