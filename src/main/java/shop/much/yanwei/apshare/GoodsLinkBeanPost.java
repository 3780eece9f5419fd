/*
 * Plain public fields with no accessors or checks; shareContent nests the ShareContentBean, and
 * shareGroup here uses only 1 and 0, while ShareContentBean.shareGroup also has the value 2.
 */
package shop.much.yanwei.apshare;

/**
 * Body of the post that registers a goods share link (sent as JSON).
 */
public class GoodsLinkBeanPost {

    public String sharerId;
    /** "miniProgram". */
    public String wxPlatform;
    /** "goods". */
    public String contentType;
    /** "friends" or "circle". */
    public String shareTo;
    /** Group-buy id, only for a group-buy share. */
    public String groupId;
    public String linkId;
    public int sharerType;
    /** 1 group-buy share, 0 other shares. */
    public int shareGroup;
    public ShareContentBean shareContent;
}
