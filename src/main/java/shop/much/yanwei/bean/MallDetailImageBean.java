/*
 * Maps the page's JSON payload into a list of image urls plus the position of the tapped image.
 */
package shop.much.yanwei.bean;

import java.util.List;

/**
 * Payload of the goods-detail page's JS call detailImageInfo: the detail images and the one tapped.
 */
public class MallDetailImageBean {

    /**
     * Image urls; Gson fills an ArrayList, which the caller relies on.
     */
    private List<String> data;
    /**
     * Position of the tapped image within data; check it against data's size before using it as a
     * list index.
     */
    private int index;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
