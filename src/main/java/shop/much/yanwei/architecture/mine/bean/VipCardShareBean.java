/*
 * Holds public share parameters: channel, title, hd flag, url, page, scene and user id.
 */
package shop.much.yanwei.architecture.mine.bean;

public class VipCardShareBean {
    public String channelName;
    public String title;
    public boolean hd;
    public String url;
    public String page;
    public String scene;
    public String userId;
}
