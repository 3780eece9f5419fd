/*
 * One shop's group in a shopping cart: shop and parent-merchant ids and names, a purchase type,
 * and the list of Goods in it, plus flags for group selection and editing. Every field is public
 * with no accessors or checks. Keeping isGroupSelected consistent with each item's checked flag is
 * left to the code that changes them.
 */
package shop.much.yanwei.bean;

import java.util.List;

public class ShoppingCartBean {

    public boolean isGroupSelected;//大选择
    public boolean isEditing;//编辑

    public String shopSid;//店铺的sid id
    public String shopName;//店铺的名称
    public String merchantSid;//母商号的sid id
    public String merchantName;//母商号的名称
    public String purchaseType;//购买类型状态码
    public List<Goods> skus;

    public static class Goods {

        public boolean checked;//小选择
        public boolean isEditing;//小编辑

        public boolean overseas;//是否跨境
        public boolean invoice;//是否提供开票
        public boolean greetingCard;//是否提供贺卡寄送

        public String sid;//子单元的id

        public String name;//主标题
        public String title;//副标题
        public String limitActivityId;//抢购活动id
        public String subTitle;//描述
        public String type;//购买类型
        public String attrCode;//规格
        /**
         * number, minimum and inventory are ints, so unset values read 0; nothing here stops
         * number from falling below minimum or going above inventory or limitMax.
         */
        public int number;//数量
        public int minimum;//起订量
        public int version;//版本号
        public int inventory;//服务器端库存
        public String imagePath;//图片地址
        public String barcode;//商品条形码
        /**
         * All prices here are strings and must be parsed before any arithmetic.
         */
        public String costPrice;//商品成本价
        public String onlineTime;//上架时间
        public String regularPrice;//商品市场价
        public String sellingPrice;//商品售价
        public String employeePrice;//员工价
        public String offlineTime;//下架时间
        public String state;//状态
        public String skuSid;//SKU Sid
        public String spuSid;//SPU Sid
        public String groupSid;//组合促销Sid
        public YouhuiBeanShoppingCart promotion;//推销活动清单
        public String limitEndTime;//抢购活动结束
        public String limitStartTime;//抢购活动开始
        public String limitAdvanceTime;//抢购活动预热
        public String limitSellingPrice;//通用抢购价
        public boolean limitBuying;//抢购活动购买状态
        public boolean limitIsShow;//抢购入口开关
        public String limitShowRange;//抢购活动显示类型
        public String limitState;//抢购活动状态
        public String limitTitle;//抢购名称
        public int limitMax;//抢购限制购买量
        public int limitInventoryCount;//抢购库存数量
    }
}
