/*
 * Mutable progress record: name, url and type describe the file, while fileSize and currentSize
 * are byte counts that a listener can turn into a percentage.
 */
package shop.much.yanwei.bean;

/**
 * Progress of a file download: FileDownLoader sends one after each chunk, currentSize of fileSize
 * bytes done.
 */
public class FileInfo {

    private String fileName;
    private String fileUrl;
    private String fileType;
    private long fileSize;
    /**
     * Example: currentSize 512000 of fileSize 2048000 is 25%. Compute the ratio in long or double,
     * because int math on these counts overflows past 2 GB. Guard against fileSize 0, which would
     * divide by zero.
     */
    private long currentSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }
}
