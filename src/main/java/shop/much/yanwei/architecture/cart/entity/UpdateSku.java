/*
 * Plain holder of one line change: which cart line, which sku and what count. Each update body
 * item is one instance.
 */
package shop.much.yanwei.architecture.cart.entity;

/**
 * Item of the cart update body: new count (or sku) of a cart line.
 */
public class UpdateSku {

    private String shoppingCartSid;
    private String skuSid;
    private int count;

    public String getShoppingCartSid() {
        return shoppingCartSid;
    }

    public void setShoppingCartSid(String shoppingCartSid) {
        this.shoppingCartSid = shoppingCartSid;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stored as given; nothing here checks its range.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
