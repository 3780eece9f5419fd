/*
 * A list item for the adapter that records an item type given at construction and declares two
 * type constants.
 */
package shop.much.yanwei.architecture.article.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DoubleItemEntity implements MultiItemEntity {

    /**
     * 已阅读 空列表(空布局)
     */
    public static final int TYPE_SUCCESS = 1;
    /**
     * 有阅读商品
     */
    public static final int TYPE_FAILURE = 0;

    /**
     * Set only by the constructor.
     */
    private int itemType;

    public DoubleItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        //TODO 暂时不要
        return 0;
    }
}
