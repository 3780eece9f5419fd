/*
 * Persists one order-search keyword as a Realm object keyed by the int mainId, with creation and
 * update times stored as boxed Long values.
 */
package shop.much.yanwei.architecture.order.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OrderSearchBean  extends RealmObject {
    /**
     * 我的订单
     */
    @PrimaryKey
    private int mainId;

    private String keyWord;
    /**
     * getCreateTime returns a primitive long, so it unboxes this field and throws if read before a
     * value is set; getUpdateTime returns the boxed value, null included.
     */
    private Long createTime;

    private Long updateTime;


    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }


    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}
