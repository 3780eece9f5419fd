/*
 * Holds the SKU response of one goods. The data pairs a list of specification groups, each with
 * its child values, with a flat list of SKUs whose specificCode lists specification value sids
 * joined by commas. Two transient fields hold rebate data beside the parsed response, and
 * serialisation skips them. The select flag on each child and the goodsCount on each SKU are state
 * written after parsing, so the same instance holds the user's choices between calls.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

import shop.much.yanwei.bean.CommissionBean;

/**
 * SKU matrix of one goods: its specification groups (colour, size ...) and every SKU with price and
 * stock. Prices are strings as sent by the server; counts are ints.
 */
public class GoodsDetailSpecificationBean {
    private int code;
    private String message;
    /**
     * This is null when the response has no data, and either list inside it may also be null.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Per-SKU rebate, copied in by the goods page before the popup reads it; not part of the JSON.
     */
    private transient List<CommissionBean.Commission> commissionList;
    /**
     * Lowest rebate of the goods, copied in by the goods page; not part of the JSON.
     */
    private transient String minCommissionPrice;

    /**
     * The field is transient, so serialisation never fills it. It stays null until
     * setCommissionList runs, and then returns exactly the list that was set.
     */
    public List<CommissionBean.Commission> getCommissionList() {
        return commissionList;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show through this getter.
     */
    public void setCommissionList(List<CommissionBean.Commission> commissionList) {
        this.commissionList = commissionList;
    }

    /**
     * This is null until setMinCommissionPrice runs, and it is returned as the text that was set.
     */
    public String getMinCommissionPrice() {
        return minCommissionPrice;
    }

    public void setMinCommissionPrice(String minCommissionPrice) {
        this.minCommissionPrice = minCommissionPrice;
    }

    public static class DataBean {
        /**
         * This is a flat list of every SKU in the server's order. Nothing indexes it by
         * specificCode, so finding a SKU means scanning the list.
         */
        private List<ItemSkuListBean> itemSkuList;
        /**
         * These are the specification groups, each with a rank and its child values.
         */
        private List<SpuSpecificsBean> spuSpecifics;

        public List<ItemSkuListBean> getItemSkuList() {
            return itemSkuList;
        }

        public void setItemSkuList(List<ItemSkuListBean> itemSkuList) {
            this.itemSkuList = itemSkuList;
        }

        public List<SpuSpecificsBean> getSpuSpecifics() {
            return spuSpecifics;
        }

        public void setSpuSpecifics(List<SpuSpecificsBean> spuSpecifics) {
            this.spuSpecifics = spuSpecifics;
        }

        /**
         * One SKU. goodsCount is the number the user picked in the popup.
         */
        public static class ItemSkuListBean {
            /**
             * This is the id of the SKU itself, while spuSid names the goods it belongs to.
             */
            private String skuSid;
            private String spuSid;
            //规格值sid, 逗号分隔
            private String specificCode;
            //规格名
            private String value;
            //完整规格名
            private String fullValue;
            /**
             * The image path is text as sent; nothing here resolves or loads it.
             */
            private String imagePath;
            /**
             * This is a text label for the stock, separate from the numeric inventoryCount.
             */
            private String inventoryName;
            //零售价
            private String sellingPrice;
            //员工价、VIP价
            private String employeePrice;
            //员工折扣
            private String employeeDiscount;
            //拼团价
            private String groupPrice;
            //拼团库存
            private int groupInventoryNumber;
            //库存
            private int inventoryCount;
            //最小购买数量
            private int minCount;
            //选择的购买数量
            private int goodsCount;
            //是否限时购
            private boolean limitBuying;
            //限时购状态, Process = 进行中
            private String limitState;
            //限时购价格
            private String limitSellingPrice;
            /**
             * This discount text for the limited-time price is kept as a string, like the other
             * prices.
             */
            private String limitBuyingDiscount;
            //限时购库存
            private int limitInventoryCount;
            //限购数量, 0 = 不限
            private int limitMax;
            /**
             * This is the server's text about the purchase limit, meant for display, while
             * limitMax holds the number itself.
             */
            private String limitMaxTip;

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

            /**
             * Splitting the code on commas gives one specification value sid per part, the same
             * kind of id as ChildrenBean.sid. For example, a code of two sids joined by one comma
             * splits into two parts.
             */
            public String getSpecificCode() {
                return specificCode;
            }

            public void setSpecificCode(String specificCode) {
                this.specificCode = specificCode;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getFullValue() {
                return fullValue;
            }

            public void setFullValue(String fullValue) {
                this.fullValue = fullValue;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getInventoryName() {
                return inventoryName;
            }

            public void setInventoryName(String inventoryName) {
                this.inventoryName = inventoryName;
            }

            /**
             * Prices stay strings, so comparing or adding them means parsing first. Null or
             * non-numeric text makes that parse fail.
             */
            public String getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            /**
             * The employee price is a separate field from sellingPrice; this class does not decide
             * which one applies.
             */
            public String getEmployeePrice() {
                return employeePrice;
            }

            public void setEmployeePrice(String employeePrice) {
                this.employeePrice = employeePrice;
            }

            public String getEmployeeDiscount() {
                return employeeDiscount;
            }

            public void setEmployeeDiscount(String employeeDiscount) {
                this.employeeDiscount = employeeDiscount;
            }

            /**
             * The group price has its own stock, groupInventoryNumber, which is apart from
             * inventoryCount.
             */
            public String getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(String groupPrice) {
                this.groupPrice = groupPrice;
            }

            public int getGroupInventoryNumber() {
                return groupInventoryNumber;
            }

            public void setGroupInventoryNumber(int groupInventoryNumber) {
                this.groupInventoryNumber = groupInventoryNumber;
            }

            /**
             * This is the general stock. A limited-time SKU carries its own limitInventoryCount,
             * so a stock check has to read the count that applies.
             */
            public int getInventoryCount() {
                return inventoryCount;
            }

            public void setInventoryCount(int inventoryCount) {
                this.inventoryCount = inventoryCount;
            }

            /**
             * The minimum is 0 when absent, and nothing here raises goodsCount to meet it.
             */
            public int getMinCount() {
                return minCount;
            }

            public void setMinCount(int minCount) {
                this.minCount = minCount;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            /**
             * A fresh parse gives 0 when the JSON lacks the field, so a quantity chosen earlier is
             * lost when the SKU list is loaded again, unless it is copied over.
             */
            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            /**
             * A true flag alone does not say the sale is running; limitState holds that.
             */
            public boolean isLimitBuying() {
                return limitBuying;
            }

            public void setLimitBuying(boolean limitBuying) {
                this.limitBuying = limitBuying;
            }

            /**
             * The state is plain text; no enum limits it to known values.
             */
            public String getLimitState() {
                return limitState;
            }

            public void setLimitState(String limitState) {
                this.limitState = limitState;
            }

            public String getLimitSellingPrice() {
                return limitSellingPrice;
            }

            public void setLimitSellingPrice(String limitSellingPrice) {
                this.limitSellingPrice = limitSellingPrice;
            }

            public String getLimitBuyingDiscount() {
                return limitBuyingDiscount;
            }

            public void setLimitBuyingDiscount(String limitBuyingDiscount) {
                this.limitBuyingDiscount = limitBuyingDiscount;
            }

            /**
             * This is the stock of the limited-time sale, apart from inventoryCount.
             */
            public int getLimitInventoryCount() {
                return limitInventoryCount;
            }

            public void setLimitInventoryCount(int limitInventoryCount) {
                this.limitInventoryCount = limitInventoryCount;
            }

            /**
             * A cap test has to treat 0 as no cap rather than as nothing allowed. For example,
             * limitMax 3 allows at most 3 pieces, while limitMax 0 leaves only the stock as the
             * bound.
             */
            public int getLimitMax() {
                return limitMax;
            }

            public void setLimitMax(int limitMax) {
                this.limitMax = limitMax;
            }

            public String getLimitMaxTip() {
                return limitMaxTip;
            }

            public void setLimitMaxTip(String limitMaxTip) {
                this.limitMaxTip = limitMaxTip;
            }
        }

        /**
         * One specification group with its values.
         */
        public static class SpuSpecificsBean {
            /**
             * This is the display name of the group, kept as text.
             */
            private String value;
            /**
             * The rank is 0 when absent; nothing here sorts the groups by it.
             */
            private int rank;
            /**
             * This is null if the group arrives without children, so check it before iterating.
             */
            private List<ChildrenBean> children;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * One value of a specification group; select and parentRank are set by the popup.
             */
            public static class ChildrenBean {
                /**
                 * Its sid is the kind of value id that appears in a SKU's comma-separated
                 * specificCode.
                 */
                private String sid;
                private String value;
                /**
                 * The flag defaults to false, so after parsing no value is selected until
                 * setSelect runs.
                 */
                private boolean select;
                /**
                 * This is 0 until setParentRank runs, so a child read before then looks like it
                 * belongs to rank 0.
                 */
                private int parentRank;

                public String getSid() {
                    return sid;
                }

                public void setSid(String sid) {
                    this.sid = sid;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public boolean isSelect() {
                    return select;
                }

                /**
                 * The setter only stores the flag. Clearing the other children of the same group
                 * is left to the caller.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }

                public int getParentRank() {
                    return parentRank;
                }

                public void setParentRank(int parentRank) {
                    this.parentRank = parentRank;
                }
            }
        }
    }
}
