/*
 * Plain holder of one check-state change: the cart line by its cart sid and sku sid, plus the new
 * checked flag. Unlike UpdateSku, it has no count.
 */
package shop.much.yanwei.architecture.cart.entity;

/**
 * Item of the cart update body: new check state of a cart line.
 */
public class UpdateStatus {

    private String shoppingCartSid;
    private String skuSid;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
