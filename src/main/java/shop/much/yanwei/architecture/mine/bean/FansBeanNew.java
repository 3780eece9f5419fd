/*
 * Holds one fan as flat fields: the id and name, a head image, the plain mobile number, the join
 * and latest-track times as text, the latest track title and a flag for new tracks.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.io.Serializable;

/**
 * One fan in the new fans list. Serializable because FansDetailFragment receives it through its
 * arguments bundle. Times are strings as sent by the server.
 */
public class FansBeanNew implements Serializable {
    /**
     * The string fields stay null until set, so readers check them before display.
     */
    private String userId;
    private String userName;
    //头像
    private String userHead;
    //明文手机号
    private String mobilePlain;
    //成为粉丝的时间
    private String createdTime;
    //最新足迹时间
    private String trackTime;
    //最新足迹标题
    private String trackTitle;
    //是否有新足迹
    private boolean hasFreshTrack;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    /**
     * The number is held unmasked; this class does no masking.
     */
    public String getMobilePlain() {
        return mobilePlain;
    }

    public void setMobilePlain(String mobilePlain) {
        this.mobilePlain = mobilePlain;
    }

    /**
     * createdTime and trackTime are text, so sorting fans by time needs parsing, because string
     * order matches time order only for fixed-width formats.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(String trackTime) {
        this.trackTime = trackTime;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    /**
     * A boolean defaults to false, so a fan whose flag was never set shows no new track.
     */
    public boolean isHasFreshTrack() {
        return hasFreshTrack;
    }

    public void setHasFreshTrack(boolean hasFreshTrack) {
        this.hasFreshTrack = hasFreshTrack;
    }
}
