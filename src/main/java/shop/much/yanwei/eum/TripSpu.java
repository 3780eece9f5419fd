/*
 * Names product actions for statistics; each constant holds its own name as des, which getDes
 * returns for reporting.
 */
package shop.much.yanwei.eum;

/**
 * 商品行为类型, 统计时作为 tripType 上报
 */
public enum TripSpu {
    /**
     * 浏览商品
     */
    SpuView("SpuView"),
    /**
     * 加入购物车
     */
    SpuAddCart("SpuAddCart"),
    /**
     * 分享商品
     */
    SpuSharing("SpuSharing");

    private final String des;

    TripSpu(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }
}
