/*
 * Realm-stored record of one search entry: its text, creation and update times, and an owner id,
 * keyed by the integer primary key mainId, which getId and setId read and write.
 */
package shop.much.yanwei.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SearchHistory extends RealmObject {

    @PrimaryKey
    private int mainId;
    private String content;
    private Long createTime;
    /**
     * Starts at -1, so a record saved without calling setUserId holds -1 rather than null.
     */
    private Long userId = -1L;
    private Long updateTime;

    public SearchHistory() {
    }

    public int getId() {
        return mainId;
    }

    public void setId(int id) {
        this.mainId = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
