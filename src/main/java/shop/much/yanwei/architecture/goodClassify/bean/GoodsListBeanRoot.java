/*
 * Keeps only the code and message of the goods list answer; the setters let it be built by hand as
 * well as parsed.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

/**
 * Goods list answer (MallInterface.getGoodsList / getSeacherGoodsList). Nothing calls those methods or
 * reads the answer, so only the envelope is kept; the payload's shape is not known.
 */
public class GoodsListBeanRoot {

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
