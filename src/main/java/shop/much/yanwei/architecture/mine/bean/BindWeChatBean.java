/*
 * Plain holder of two strings, sid and nickname, each with a getter and a setter and each null
 * until set.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * One WeChat account bound to the user; sid is what unbinding sends back.
 */
public class BindWeChatBean {
    private String sid;
    private String nickname;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
