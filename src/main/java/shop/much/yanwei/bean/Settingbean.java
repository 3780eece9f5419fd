/*
 * Maps the response of a settings lookup. DataBean has one field per requested key: an image
 * setting yields a list of image urls, and a text setting yields a single value.
 */
package shop.much.yanwei.bean;

import java.util.List;

/**
 * Floating-button settings (getSetting(channel, "imageKey,urlKey")). The request keys are also the
 * names of the response fields, so the DataBean fields are public and named exactly like the keys.
 */
public class Settingbean {

    /** Mall home: image key and link key. */
    public static final String mallPage = "MALL_HOMEPAGE_IMAGE_URL";
    public static final String mallPageUrl = "MALL_HOMEPAGE_URL";
    /** Goods detail: image key and link key. */
    public static final String goodsDetail = "PRODUCT_DETAIL_IMAGE_URL";
    public static final String goodsDetailUrl = "PRODUCT_DETAIL_URL";

    public int code;
    public String message;
    public DataBean data;

    /**
     * These field names must stay identical to the key constants above; renaming only one side
     * leaves that setting null.
     */
    public static class DataBean {
        public ImageSettingBean MALL_HOMEPAGE_IMAGE_URL;
        public ValueSettingBean MALL_HOMEPAGE_URL;
        public ImageSettingBean PRODUCT_DETAIL_IMAGE_URL;
        public ValueSettingBean PRODUCT_DETAIL_URL;
    }

    /** An image setting: the first image is the button picture. */
    public static class ImageSettingBean {
        /**
         * May be null or empty when no image is set, so check it before taking the first entry.
         */
        public List<ImageInfoVOSBean> imageInfoVOS;
    }

    public static class ImageInfoVOSBean {
        public String url;
    }

    /** A text setting: value is the page the button opens. */
    public static class ValueSettingBean {
        public String value;
    }
}
