/*
 * Holds one selectable value with its optional picture and a selected flag. The flag is the only
 * value meant to change after loading, and nothing here keeps it unique among sibling values.
 */
package shop.much.yanwei.architecture.shop.collage;

/**
 * One value of a specification dictionary (SpuDictVOSBean); selected is set by the SKU list.
 */
public class ChildrenBean {
    //规格值
    private String attValue;
    //该规格的图片
    private String imgPath;
    /**
     * false until setSelected is called.
     */
    private boolean selected;

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
