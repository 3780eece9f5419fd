/*
 * Plain holder of one picture's address and upload state, read and written through its public
 * fields.
 */
package shop.much.yanwei.widget;

/**
 * One picture in UploadFileViewNew: its local path or uploaded url, and its upload state.
 */
public class UploadFileViewBean {

    public String url;
    /** 0 done or not yet sent, 1 uploading, 2 failed. */
    public int state;

    public UploadFileViewBean() {
    }
}
