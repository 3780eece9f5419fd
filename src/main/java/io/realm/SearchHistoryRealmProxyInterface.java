/*
 * Declares paired realmGet$ and realmSet$ accessors for five fields: Long userId, String content,
 * int mainId, and Long createTime and updateTime.
 */
package io.realm;

/**
 * 搜索历史记录
 */

public interface SearchHistoryRealmProxyInterface {
    Long realmGet$userId();

    void realmSet$userId(Long userId);

    String realmGet$content();

    void realmSet$content(String content);

    int realmGet$mainId();

    void realmSet$mainId(int mainId);

    Long realmGet$createTime();

    void realmSet$createTime(Long createTime);

    Long realmGet$updateTime();

    void realmSet$updateTime(Long updateTime);
}
