/*
 * Turns an order detail into a group-buying share (type 2) whose title tells how many places are
 * left, using the current user's name and avatar from AppConfig.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.text.TextUtils;

import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.constant.AppConfig;

public class ShareDetailWrapper {

    private MineOrderDetail mDataBean;
    /**
     * Subtracted from the group size when the detail has no positive need count; 0 unless given to
     * the constructor.
     */
    private int number = 0;

    public ShareDetailWrapper(MineOrderDetail dataBean) {
        mDataBean = dataBean;
    }

    public ShareDetailWrapper(MineOrderDetail dataBean, int number) {
        mDataBean = dataBean;
        this.number = number;
    }

    public ShareContentBean build() {
        ShareContentBean bean = new ShareContentBean();

        // Uses the name first, falling back to the nickname when the name is empty.
        String nickName = AppConfig.getInstance().getName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = AppConfig.getInstance().getNickName();
        }
        String avatarUrl = AppConfig.getInstance().getUserAvatar();
        bean.nickName = nickName;
        bean.goodsTitle = this.mDataBean.getSpuName();
        bean.spuId = this.mDataBean.getSpuSid();
        bean.shareImage = this.mDataBean.getSpuImg();
        bean.mainimage = this.mDataBean.getSpuImg();
        bean.sharePrice = this.mDataBean.getGroupPrice();
        bean.regularPrice = this.mDataBean.getSellPrice();

        // A positive need count wins; otherwise the result is group size minus number, e.g. 5 and
        // 2 give "3".
        if (mDataBean.getNeedPeopleNumber() > 0) {
            bean.lessPeople = mDataBean.getNeedPeopleNumber() + "";
        } else {
            bean.lessPeople = String.valueOf(mDataBean.getPeopleNumber() - number);
        }

        // The remaining count built above goes into the title, so it must be set first.
        String shareTitle = "【仅剩" + bean.lessPeople + "个名额】我"
                + mDataBean.getGroupPrice() + "元拼到了" + mDataBean.getSpuName();

        bean.shareTitle = shareTitle;

        //拼团链接使用字段
        bean.groupId = this.mDataBean.getGroupSid();
        bean.groupNumber = this.mDataBean.getPeopleNumber();
        bean.nickName = nickName;
        bean.avatarUrl = avatarUrl;
        bean.shareGroup = 2;
        return bean;
    }

    private boolean isEmployer() {
        return AppConfig.getInstance().getUserIdentity() == 1;
    }
}
