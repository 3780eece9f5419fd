/*
 * Pairs an integer flag with a file object. IMAGE_PIC supplies the value 1 that the comment beside
 * it marks as a picture.
 */
package shop.much.yanwei.event;

public class FileEvent {

    public static int IMAGE_PIC = 1;//图片

    private int eventType;

    private int flag;
    /**
     * Typed as Object, so receivers must cast it to the type they expect for the given flag.
     */
    private Object fileEntity;

    public FileEvent(int flag, Object fileEntity) {
        this.flag = flag;
        this.fileEntity = fileEntity;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Object getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(Object fileEntity) {
        this.fileEntity = fileEntity;
    }
}
