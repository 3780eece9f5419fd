package shop.much.yanwei.architecture.mine.bean;

/**
 * Row of the shop collection list. The adapter binds nothing from it yet, so it has no fields.
 */
public class ShopCollectionBean {
}
