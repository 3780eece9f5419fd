package shop.much.yanwei.architecture.mine.bean;

/**
 * Request body to record a share. Type fields use the codes in the comments below.
 */
public class ShareCardBeanPost {
    //分享人id
    public String sharerId;
    //分享人类型  0:个人  1:店铺
    public int sharerType;
    //分享平台：  WECHAT：微信； MOMENTS：朋友圈；WEIBO：微博；QQ：QQ
    public String shareTo;
    //分享内容类型
    public String contentType;
    //微信分享链接id
    public String linkId;
    //微信平台  friends 0:朋友 1：微信群
    public String wxPlatform;
    //群组id
    public String groupId;
    /**
     * 分享组   0：个人  1：群组
     */
    public int shareGroup;
}
