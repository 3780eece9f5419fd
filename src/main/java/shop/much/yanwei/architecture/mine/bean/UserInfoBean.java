/*
 * Setter-only holder that UserPresenter.changeCustomerInfo turns into the request body through
 * HttpUtil.createBody.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Request body for changing the user's profile. Only the fields that were set are non-null; Gson
 * leaves null fields out of the JSON.
 */
public class UserInfoBean {
    private String nickname;
    //个性签名
    private String signature;
    private String areaName;
    /**
     * Set together with areaName; nothing in this class keeps the two in step.
     */
    private String areaSid;
    private String avatarImagePath;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaSid(String areaSid) {
        this.areaSid = areaSid;
    }

    public void setAvatarImagePath(String avatarImagePath) {
        this.avatarImagePath = avatarImagePath;
    }
}
