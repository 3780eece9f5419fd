/*
 * Wraps a shop header, a cart line or the footer as one row type for a sectioned list. Header rows
 * keep their CartBean so the shop group can be reached from the row.
 */
package shop.much.yanwei.architecture.cart.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Row of the cart list: a shop header (isHeader, header = shop name, cartBean), a cart line
 * (t), or with itemType 1 the guess-you-like footer. There is only one one-argument constructor,
 * so new CartSectionBean(null) is the footer.
 */
public class CartSectionBean extends SectionEntity<CartBeanSub> {

    /** The shop group of a header row. */
    private CartBean cartBean;
    /** 0 header or line, 1 guess-you-like footer. */
    private int itemType;
    /** Footer only: also show the empty-cart hint. */
    private boolean showEmpty;

    public CartSectionBean(boolean isHeader, CartBean shop) {
        // A null shop gives a header with a null title instead of throwing.
        super(isHeader, shop == null ? null : shop.getShopName());
        this.cartBean = shop;
    }

    public CartSectionBean(CartBeanSub item) {
        super(item);
    }

    public CartBean getCartBean() {
        return cartBean;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * The footer has to get itemType 1 through this setter, because no constructor sets it and it
     * starts at 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }
}
