/*
 * Keeps only the code and message of the shop category answer, with getters and setters.
 */
package shop.much.yanwei.architecture.mall.entity;

/**
 * Goods categories of a shop (MallInterface.goodsClass / ReadInterface.goodsClass). Nothing calls
 * those methods or reads the answer, so only the envelope is kept.
 */
public class StoreGoodsClassBean {

    /**
     * Stays 0 until it is parsed or set.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
