/*
 * Holds one over-limit goods line: the title and image identify the goods, and limitMaxTip carries
 * the server's message about the limit. Accessors only read and replace the fields.
 */
package shop.much.yanwei.architecture.shop.bean;

/**
 * A goods line that exceeds its purchase limit, parsed from the error data of the prepare call.
 */
public class LimitExceedBean {
    private String title;
    /**
     * The image path is text; nothing here loads it.
     */
    private String imagePath;
    //限购提示
    private String limitMaxTip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLimitMaxTip() {
        return limitMaxTip;
    }

    public void setLimitMaxTip(String limitMaxTip) {
        this.limitMaxTip = limitMaxTip;
    }
}
