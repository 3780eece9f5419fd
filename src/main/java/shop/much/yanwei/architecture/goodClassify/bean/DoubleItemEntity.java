/*
 * Passes its item type to the superclass constructor and defines TYPE_FAILURE as 0 and
 * TYPE_SUCCESS as 1 as the type values.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

import java.io.Serializable;

public class DoubleItemEntity extends MultiItemEntity implements Serializable {
    public static final int TYPE_FAILURE = 0;
    public static final int TYPE_SUCCESS = 1;

    public DoubleItemEntity(int itemType) {
        super(itemType);
    }
}
