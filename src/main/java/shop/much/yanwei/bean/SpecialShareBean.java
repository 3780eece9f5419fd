/*
 * Holds share material for one named special: a friend image, an all-friends image, share words
 * and a supportSharing flag. The flag is kept as an int, so it reads 0 when unset. No code here
 * ties the two images together or checks the flag before they are read.
 */
package shop.much.yanwei.bean;

public class SpecialShareBean {

    private String shareFriendImg;
    private String shareWords;
    private String shareAllFriendsImg;
    private String name;
    private int supportSharing;

    public String getShareAllFriendsImg() {
        return shareAllFriendsImg;
    }

    public void setShareAllFriendsImg(String shareAllFriendsImg) {
        this.shareAllFriendsImg = shareAllFriendsImg;
    }

    public String getShareFriendImg() {
        return shareFriendImg;
    }

    public void setShareFriendImg(String shareFriendImg) {
        this.shareFriendImg = shareFriendImg;
    }

    public String getShareWords() {
        return shareWords;
    }

    public void setShareWords(String shareWords) {
        this.shareWords = shareWords;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSupportSharing() {
        return supportSharing;
    }

    public void setSupportSharing(int supportSharing) {
        this.supportSharing = supportSharing;
    }
}
