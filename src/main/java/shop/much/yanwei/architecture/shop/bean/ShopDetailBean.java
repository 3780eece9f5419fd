/*
 * Plain holder of one shop's sid, name, logo and background image paths and its goods count, set
 * and read through accessors with no logic of its own. Every reference field stays null and the
 * count stays 0 until it is set.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.io.Serializable;

/**
 * A shop (merchant) card of the goods detail. Serializable because ShopOverFragment receives it
 * through its arguments bundle.
 */
public class ShopDetailBean implements Serializable {
    private String sid;
    private String shopName;
    private String logoImagePath;
    private String shopBackgroundImagePath;
    //商品数量
    private int shopSpuNum;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogoImagePath() {
        return logoImagePath;
    }

    public void setLogoImagePath(String logoImagePath) {
        this.logoImagePath = logoImagePath;
    }

    public String getShopBackgroundImagePath() {
        return shopBackgroundImagePath;
    }

    public void setShopBackgroundImagePath(String shopBackgroundImagePath) {
        this.shopBackgroundImagePath = shopBackgroundImagePath;
    }

    /**
     * An int, so a shop whose count was never set reads as 0 goods rather than as unknown.
     */
    public int getShopSpuNum() {
        return shopSpuNum;
    }

    public void setShopSpuNum(int shopSpuNum) {
        this.shopSpuNum = shopSpuNum;
    }
}
