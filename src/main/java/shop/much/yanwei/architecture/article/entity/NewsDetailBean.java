/*
 * Represents one row of an article detail list. The row kind is the itemType code, and the ITEM_
 * constants name the kinds 0 to 9. The class is a wide bag of public fields for ad, article,
 * reward pool, related, author, topic, title and goods rows. Each constructor sets itemType plus
 * the subset of fields one row kind needs. Fields a constructor does not touch keep Java defaults:
 * null, 0 or false.
 */
package shop.much.yanwei.architecture.article.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsDetailBean implements MultiItemEntity {
    /**
     * Set by every constructor and not reassigned anywhere else in this class.
     */
    private int itemType;
    public static final int ITEM_AD = 0;//广告
    public static final int ITEM_WEB = 1;//文章
    public static final int ITEM_ZAN = 2;//赞赏池
    public static final int ITEM_XIANGGUAN_HEADER = 3;//相关标题
    public static final int ITEM_XIANGGUAN_CONTENT = 4;//相关内容
    public static final int ITEM_AUTHOR = 5;//作者
    public static final int ITEM_XIAOTU = 6;//作者的 小图 不放了
    public static final int ITEM_TOPIC = 7;//话题
    public static final int ITEM_TITLE = 8;//标题
    public static final int ITEM_GOODS = 9;//商品

    public boolean isYuanChuang;
    /*item 标题*/
    public boolean isHeaderText;
    public String title;

    //赞赏（打赏）功能所需要的数据（标题、赞赏人数、赞赏人头像）
    public int tipScore;
    public String originUrl;
    public List<String> rewarderImgs;
    public int rewardCount;
    public String source;
    public boolean isAdStart;
    public boolean hasReward;

    //原创作者
    public String author;
    public String author_avatar;
    public long publish_time;
    public int copyright;
    public long releaseDate;
    public int is_subscrible;
    public int cloudUserId;
    public String sid;
    public String intro;
    public String source_avatar;

    //文章
    public int format;
    public int article_id;
    public String article_type;
    public String article_thumb;
    public String pic1;
    public String pic2;
    public String pic3;
    public String article_img;
    public String articleUrl;

    //频道 和 作者 公共字段
    public String shopSid;

    public int author_id;
    public int read_num;

    //广告字段
    public String adPic;
    public String adTitle;
    public String out_addr;
    public int type;//0,1
    public String adSmallName;
    public String ad_phone;
    public int isad;

    /**
     * Used for rows that need only a kind and a header flag. Every other field keeps its default.
     */
    public NewsDetailBean(int itemType, boolean isHeaderText) {
        this.itemType = itemType;
        this.isHeaderText = isHeaderText;
    }

    public int contentCount;
    public int goodsCount;

    public NewsDetailBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Keeps the given goods bean reference itself; no copy is made.
     */
    public NewsDetailBean(int itemType, AuthorGoodsBean authorGoodsBean) {
        this.itemType = itemType;
        this.authorGoodsBean = authorGoodsBean;
    }

    public AuthorGoodsBean authorGoodsBean;


    /**
     * Fills the reward-pool fields. rewarderImgs keeps the caller's list reference, so later
     * changes to that list show through this row.
     */
    public NewsDetailBean(int itemType, String title, int tipScore, String originUrl, List<String> rewarderImgs, int rewardCount, String source, int article_id, int author_id, int copyright, boolean isTaipingSay) {
        this.itemType = itemType;
        this.title = title;
        this.tipScore = tipScore;
        this.originUrl = originUrl;
        this.rewarderImgs = rewarderImgs;
        this.rewardCount = rewardCount;
        this.source = source;
        this.article_id = article_id;
        this.author_id = author_id;
        this.copyright = copyright;
        this.isTaipingSay = isTaipingSay;
    }

    public boolean isTaipingSay;

    public NewsDetailBean(int itemType, boolean isYuanChuang, String title, String author, String author_avatar, int copyright, long publish_time, int is_subscrible, int cloudUserId) {
        this.itemType = itemType;
        this.isYuanChuang = isYuanChuang;
        this.title = title;
        this.author = author;
        this.author_avatar = author_avatar;
        this.copyright = copyright;
        this.publish_time = publish_time;
        this.is_subscrible = is_subscrible;
        this.cloudUserId = cloudUserId;
    }



    /**
     * Sets only the article URL. Overloads are told apart by parameter types, so (int, String)
     * here differs from (int, int, String) below.
     */
    public NewsDetailBean(int itemType, String articleUrl) {
        this.itemType = itemType;
        this.articleUrl = articleUrl;
    }

    /**
     * An ad row without an ad id: ad_id stays 0 and ad_space stays null.
     */
    public NewsDetailBean(int itemType, String adPic, String adTitle, String out_addr, int type, String adSmallName, String ad_phone, boolean isAdStart) {
        this.itemType = itemType;
        this.adPic = adPic;
        this.adTitle = adTitle;
        this.out_addr = out_addr;
        this.type = type;
        this.adSmallName = adSmallName;
        this.ad_phone = ad_phone;
        this.isAdStart = isAdStart;
    }

    public String ad_space;

    /**
     * The third argument goes through Integer.parseInt, so "1539" gives ad_id 1539. A null, empty
     * or non-numeric string throws NumberFormatException, and no object is returned.
     */
    public NewsDetailBean(int itemType, String ad_space, String s, String adPic, String adTitle, String out_addr, int type, String adSmallName, String ad_phone, boolean isAdStart) {
        this.itemType = itemType;
        this.adPic = adPic;
        this.ad_id = Integer.parseInt(s);
        this.ad_space = ad_space;
        this.adTitle = adTitle;
        this.out_addr = out_addr;
        this.type = type;
        this.adSmallName = adSmallName;
        this.ad_phone = ad_phone;
        this.isAdStart = isAdStart;
    }

    public int ad_id;


    /**
     * The list-row constructor for an article. comment_num is taken as a String while read_num is
     * an int.
     */
    public NewsDetailBean(int itemType, int article_id, String title, String author, String author_avatar, String source, int read_num, String comment_num, int format, String article_thumb, String article_img, String pic1, String pic2, String pic3, int isad) {
        this.itemType = itemType;
        this.article_id = article_id;
        this.title = title;
        this.author = author;
        this.author_avatar = author_avatar;
        this.source = source;
        this.read_num = read_num;
        this.comment_num = comment_num;
        this.format = format;
        this.article_thumb = article_thumb;
        this.article_img = article_img;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.isad = isad;
    }

    public String comment_num;

    /*作者*/
    public NewsDetailBean(int itemType, int author_id, String author, String author_avatar, int is_subscrible, String shopSid) {
        this.itemType = itemType;
        this.author_id = author_id;
        this.author = author;
        this.author_avatar = author_avatar;
        this.is_subscrible = is_subscrible;
        this.shopSid = shopSid;
    }

    /**
     * Returns the stored kind unchanged, so a value outside 0 to 9 passes through as it is.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /*topic*/
    public List<AuthorArticleBean> topicBeans;

    /**
     * A minimal row with only an id and a title; all other fields stay at their defaults.
     */
    public NewsDetailBean(int itemType, int article_id, String title) {
        this.itemType = itemType;
        this.article_id = article_id;
        this.title = title;
    }


    /**
     * Takes author before author_avatar and author_id, a different order from the other author
     * constructor, which starts with author_id. The ints is_subscrible, contentCount, goodsCount
     * and cloudUserId are spread across the list, so check positions when calling.
     */
    public NewsDetailBean(int itemType, String author, String author_avatar, int author_id, int is_subscrible, int contentCount, String shopSid, int goodsCount, int cloudUserId) {
        this.itemType = itemType;
        this.author_avatar = author_avatar;

        this.author = author;
        this.author_id = author_id;
        this.is_subscrible = is_subscrible;
        this.contentCount = contentCount;
        this.shopSid = shopSid;
        this.goodsCount = goodsCount;
        this.cloudUserId = cloudUserId;
    }

    public NewsDetailBean(int itemType, int article_id, String title, String article_img, String author, int read_num) {
        this.itemType = itemType;
        this.article_id = article_id;
        this.title = title;
        this.article_img = article_img;
        this.author = author;
        this.read_num = read_num;
    }

    public NewsDetailBean(int itemType, int article_id, String title, String article_img, String author, int read_num, int copyright, String source, int author_id, long releaseDate) {
        this.itemType = itemType;
        this.article_id = article_id;
        this.title = title;
        this.article_img = article_img;
        this.author = author;
        this.read_num = read_num;
        this.copyright = copyright;
        this.source = source;
        this.author_id = author_id;
        this.releaseDate = releaseDate;
    }
}
