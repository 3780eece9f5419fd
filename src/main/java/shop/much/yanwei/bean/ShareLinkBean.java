/*
 * Describes an article being shared, together with its creator and the sharing member. Values are
 * set once through the single constructor and then read through public fields. The two enum-named
 * fields are plain strings, so any value is accepted without checking against a fixed set.
 */
package shop.much.yanwei.bean;

public class ShareLinkBean {

    public int articleId;//文章ID
    public String userId;//文章创建者的会员ID
    public String articleName;//文章标题
    public String columnName;//文章栏目名称
    public String articleImgUrl;//文章配图URL
    public String shareUserId;//分享文章的会员ID
    public String cardSourceEnum;//分享文章的会员身份
    public String cardTypeEnum;//文章类型

    public ShareLinkBean(int articleId, String userId, String articleName,
                         String columnName, String articleImgUrl, String shareUserId,
                         String cardSourceEnum, String cardTypeEnum) {
        this.articleId = articleId;
        this.userId = userId;
        this.articleName = articleName;
        this.columnName = columnName;
        this.articleImgUrl = articleImgUrl;
        this.shareUserId = shareUserId;
        this.cardSourceEnum = cardSourceEnum;
        this.cardTypeEnum = cardTypeEnum;
    }
}
