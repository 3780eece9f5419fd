/*
 * Wraps one SkuBean.DataBean as a list item: the bean constructor fixes the item type to
 * ITEM_FORMAT, while the int constructor passes any type straight to MultiItemEntity and leaves
 * the wrapped bean null until setNewsBean. The setItemType override only forwards to the
 * superclass.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import shop.much.yanwei.architecture.goodClassify.bean.MultiItemEntity;

public class GoodsFormatMultiItem extends MultiItemEntity {
    public static final int ITEM_FORMAT = 0;
    public static final int ITEM_NUM = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface MallItemType {
    }

    private SkuBean.DataBean mNewsBean;

    public GoodsFormatMultiItem(int itemType) {
        super(itemType);
    }

    public GoodsFormatMultiItem(SkuBean.DataBean mNewsBean) {
        super(ITEM_FORMAT);
        this.mNewsBean = mNewsBean;
    }

    public SkuBean.DataBean getNewsBean() {
        return mNewsBean;
    }

    public void setNewsBean(SkuBean.DataBean mNewsBean) {
        this.mNewsBean = mNewsBean;
    }

    @Override
    public void setItemType(int itemType) {
        super.setItemType(itemType);
    }


}
