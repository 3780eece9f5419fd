/*
 * Holds one category-goods response: three status strings, a numeric code and an array of goods
 * entries, passed through MultiItemEntity with the item type given to the constructor. Each
 * DataBean entry carries display strings, a stock count and an overseas flag. DataBean is a
 * non-static inner class, so each instance belongs to an enclosing CategoriGoodsBean.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

public class CategoriGoodsBean extends MultiItemEntity {

    public String state;
    public String traceId;
    public String serverTime;
    public int code;
    /**
     * May be null or empty; CategoriesGoodsPresenter treats both cases as no data.
     */
    public DataBean[] data;

    public CategoriGoodsBean(int itemType) {
        super(itemType);
    }

    public class DataBean {

        public String type;
        public String sid;
        public String mainImagePath;
        public String videoPath;
        public String title;
        public String marketSellingPrice;
        public String sellingPrice;
        public String discount;
        public String subTitle;
        public String shareType;
        public String shareTypeName;
        public int inventoryCount;
        public boolean overseas;
        /**
         * Nine int codes, 0 to 8; nothing in this class reads them.
         */
        public static final int TYPE_SINGLE  = 0;
        public static final int TYPE_DOUBLE  = 1;
        public static final int TYPE_GUESS_LIKE  = 2;
        public static final int TYPE_CHUCHUANG_TITLE  = 3;
        public static final int TYPE_GOODS_TITLE  = 4;
        public static final int TYPE_GALLERY  = 5;
        public static final int TYPE_CHUCHUANG_BOTTOM  = 6;
        public static final int TYPE_TEAM_BUY  = 7;
        public static final int TYPE_NO_DATA  = 8;
    }
}
