package shop.much.yanwei.architecture.article.entity;

/**
 * Plain data holder; all fields are public, and all but linkType are strings.
 */
public class AdBean {

    /**
     * advType : 11
     * putPeriod : 23:23&24:03&23:59
     * adSpace : 三
     * linkAddress : 22
     * adSort : 22
     * endDate : 22
     * phoneNumber : 21
     * adTitle : 2
     * adSummary : ww
     * linkType : 11
     * advName : wwwww
     * id : 1539
     * adImage : kw
     */

    public String advType;
    /**
     * Periods are separated by '&', as in the sample "23:23&24:03&23:59".
     */
    public String putPeriod;
    public String adSpace;
    public String linkAddress;
    public String adSort;
    public String endDate;
    public String phoneNumber;
    public String adTitle;
    public String adSummary;
    public int linkType;
    public String advName;
    public String id;
    public String adImage;
    //授权用户ID
    public String authorId;

}
