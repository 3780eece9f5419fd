package shop.much.yanwei.architecture.article.entity;

/**
 * 当前用户是否对广告打过标签
 */

public class AdVertifyBean {

    /**
     * data : true
     * code : 0
     */

    public boolean data;
    /**
     * Holds the request status; data holds the flag itself.
     */
    public int code;
}
