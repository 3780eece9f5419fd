/*
 * Carries the update-check data from the server. UpgradeUtil reads only version, upgrade, content
 * and androidDownloadAddr; the other fields are held through plain getters and setters.
 */
package shop.much.yanwei.system.update.bean;

public class CheckUpdateBean {

    /**
     * Address passed to downloadFile to fetch the APK.
     */
    private String androidDownloadAddr;
    private int channelId;
    private String channelSid;
    /**
     * Text handed to the update dialog.
     */
    private String content;
    private String createdTime;
    private int id;
    private String iosDownloadAddr;
    private String masterVersion;
    private String releaseTime;
    private String sid;
    private String updatedTime;
    /**
     * Also passed to the dialog. The value 1 makes cancelling the dialog exit the app.
     */
    private int upgrade;
    /**
     * Dotted version string such as "1.2.7". checkUpgrade strips the dots and compares the result
     * with 126, so a value without a dot never triggers an update. It also forms part of the APK
     * file name.
     */
    private String version;

    public String getAndroidDownloadAddr() {
        return androidDownloadAddr;
    }

    public void setAndroidDownloadAddr(String androidDownloadAddr) {
        this.androidDownloadAddr = androidDownloadAddr;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelSid() {
        return channelSid;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIosDownloadAddr() {
        return iosDownloadAddr;
    }

    public void setIosDownloadAddr(String iosDownloadAddr) {
        this.iosDownloadAddr = iosDownloadAddr;
    }

    public String getMasterVersion() {
        return masterVersion;
    }

    public void setMasterVersion(String masterVersion) {
        this.masterVersion = masterVersion;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
