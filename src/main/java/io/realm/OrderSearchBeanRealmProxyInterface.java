/*
 * Declares paired realmGet$ and realmSet$ accessors for four fields: a String keyWord, an int
 * mainId, and Long createTime and updateTime.
 */
package io.realm;

/**
 * 搜索历史记录
 */

public interface OrderSearchBeanRealmProxyInterface {
    String realmGet$keyWord();

    void realmSet$keyWord(String keyWord);

    int realmGet$mainId();

    void realmSet$mainId(int mainId);

    Long realmGet$createTime();

    void realmSet$createTime(Long createTime);

    Long realmGet$updateTime();

    void realmSet$updateTime(Long updateTime);
}
