/*
 * Data holder for a response with code, message and nested data whose banner carries a rotation
 * interval and a list of banner entries. The outer levels expose public fields, BannerBean keeps
 * private fields behind getters and setters, and BannersBean offers both public fields and getters
 * that return the same values. No defaults are created, so any level may be null when the payload
 * lacks it.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

/**
 * Navigation data of the group-buy home page (its banner). Read through public fields.
 */
public class HomePageBeanRoot {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * Null when absent; callers must check it before reading intervalTime or banners.
         */
        public BannerBean banner;

        public static class BannerBean {
            //轮播间隔, 秒; 0 = 默认
            private int intervalTime;
            /**
             * Null until set; getBanners returns the stored list itself, with no empty-list
             * default.
             */
            private List<BannersBean> banners;

            public int getIntervalTime() {
                return intervalTime;
            }

            public void setIntervalTime(int intervalTime) {
                this.intervalTime = intervalTime;
            }

            public List<BannersBean> getBanners() {
                return banners;
            }

            public void setBanners(List<BannersBean> banners) {
                this.banners = banners;
            }

            /**
             * One banner picture and where a tap on it leads (the same link model as the mall
             * storey banners).
             */
            public static class BannersBean {
                /**
                 * The link fields below are independent; nothing here checks that the one matching
                 * relationType is filled.
                 */
                public String imagePath;
                /**
                 * 关联类型: 1 专题, 2 商品, 3 h5, 4 频道, 5 限时抢购, 6 拼团, 7 专题优惠券.
                 */
                public int relationType;
                //专题或频道编码
                public String specialCode;
                //商品spuSid
                public String spuSid;
                //h5链接
                public String associateContent;
                //专题优惠券活动sid
                public String activitySid;

                public String getImagePath() {
                    return imagePath;
                }

                public int getRelationType() {
                    return relationType;
                }

                public String getSpecialCode() {
                    return specialCode;
                }

                public String getSpuSid() {
                    return spuSid;
                }

                public String getAssociateContent() {
                    return associateContent;
                }

                public String getActivitySid() {
                    return activitySid;
                }
            }
        }
    }
}
