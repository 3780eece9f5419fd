/*
 * Wraps one reply that lists bought goods lines: a code, a message and a list of DataBean entries.
 * Each entry carries order, sku and spu ids, a title, an image path, a spec, price and count, and
 * an order time, all as strings.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the goods the user can apply an experience (price compensation) for.
 */
public class CanExpGoodsBean {
    private int code;
    private String message;
    /**
     * Stays null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bought goods line. Serializable because AplyExpFragment receives it through its
     * arguments bundle.
     */
    public static class DataBean implements Serializable {
        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
         * renaming a field therefore changes the serial form, and an entry saved in a bundle
         * before such a change may fail to restore after it.
         */
        private String orderId;
        private String skuSid;
        private String spuSid;
        private String title;
        private String imagePath;
        //规格
        private String attrName;
        /**
         * Numbers are held as text, for example amount "12.50" and number "2"; a total needs both
         * parsed before any multiplying.
         */
        private String amount;
        private String number;
        //下单时间
        private String createdTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSkuSid() {
            return skuSid;
        }

        public void setSkuSid(String skuSid) {
            this.skuSid = skuSid;
        }

        public String getSpuSid() {
            return spuSid;
        }

        public void setSpuSid(String spuSid) {
            this.spuSid = spuSid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * The time is returned exactly as set, because no date format is enforced here.
         */
        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
