/*
 * Wraps one SpuDictVOSBean as a list item: the bean constructor fixes the item type to
 * ITEM_FORMAT, while the int constructor passes any type straight to MultiItemEntity and leaves
 * vosBean null until setVosBean. The setItemType override only forwards to the superclass.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import shop.much.yanwei.architecture.goodClassify.bean.MultiItemEntity;

public class GoodsFormatMultiEntity extends MultiItemEntity {
    public static final int ITEM_FORMAT = 0;
    public static final int ITEM_NUM = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface MallItemType {
    }

    private SpuDictVOSBean vosBean;

    public GoodsFormatMultiEntity(int itemType) {
        super(itemType);
    }

    public GoodsFormatMultiEntity(SpuDictVOSBean vosBean) {
        super(ITEM_FORMAT);
        this.vosBean = vosBean;
    }

    public SpuDictVOSBean getVosBean() {
        return vosBean;
    }

    public void setVosBean(SpuDictVOSBean vosBean) {
        this.vosBean = vosBean;
    }

    @Override
    public void setItemType(int itemType) {
        super.setItemType(itemType);
    }


}
