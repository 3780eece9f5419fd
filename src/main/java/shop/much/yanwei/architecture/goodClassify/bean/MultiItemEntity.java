/*
 * Gives each list item a view-type number that can be changed, which a multi-layout adapter reads
 * to choose the row; subclasses pass their type to the constructor.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

import java.io.Serializable;

/**
 * Item of a BaseMultiItemQuickAdapter list: itemType picks the row layout registered with
 * addItemType. Serializable so that subclasses put in a Bundle (DoubleItemEntity) keep it.
 */
public class MultiItemEntity implements Serializable {

    private int itemType;

    public MultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
