/*
 * Public-field holder for one share entry: link id, title, intro, image URL and outer URL.
 */
package shop.much.yanwei.bean;

public class ShareEntryBean {

    public String linkId;
    public String title;
    public String intro;
    public String imageurl;
    public String outurl;

}
