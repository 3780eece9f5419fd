/*
 * Holds a SKU response as public fields. The top level carries status, stock, price and group info
 * plus a list of DataBean entries. Each entry holds its own list of ChildrenBean entries, forming
 * a two-level spec tree.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

public class SkuBean {

    public int code;
    public String message;
    public String state;
    public int inventory;
    public String lowPrice;
    public String supSid;
    public String skuGroupName;
    public int num;
    public List<DataBean> data;

    /**
     * One spec group. children holds the selectable values under it.
     */
    public static class DataBean {

        public String imageSid;
        public String name;
        public String imagePath;
        public boolean sell;
        public String sid;
        public int rank;
        public int version;
        public String code;
        public String parentCode;
        public String spuSid;
        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public String name;
            public String sid;
            public String imageSid;
            public String parentCode;
            public boolean sell;
            public String imagePath;
            public int version;
            public String code;
            public int rank;
            public String spuSid;
            /**
             * The only field here with no counterpart on DataBean. It defaults to false until set.
             */
            public boolean isSelected;
        }
    }
}
