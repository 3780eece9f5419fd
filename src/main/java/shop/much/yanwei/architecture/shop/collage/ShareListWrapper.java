/*
 * Converts one group-purchase entry from the order list into a ShareContentBean for ShareHelper.
 * Goods, price and group fields come from the entry, and sharer fields come from the current
 * user's stored profile. The result always has shareGroup 2, so ShareHelper uses the page at index
 * 2 and always sends a Moments share through the group poster.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.text.TextUtils;

import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.constant.AppConfig;

public class ShareListWrapper {
    private MineOrderList.Data mDataBean;

    public ShareListWrapper(MineOrderList.Data data) {
        this.mDataBean = data;
    }

    public ShareContentBean build() {
        String avatar = AppConfig.getInstance().getUserAvatar();
        String name = AppConfig.getInstance().getName();

        if (TextUtils.isEmpty(name)) {
            name = AppConfig.getInstance().getNickName();
        }

        ShareContentBean beanWrapper = new ShareContentBean();
        beanWrapper.goodsTitle = mDataBean.getSpuName();
        beanWrapper.spuId = mDataBean.getSpuSid();
        beanWrapper.shareImage = mDataBean.getSpuImg();
        beanWrapper.mainimage = mDataBean.getSpuImg();
        String shareType = mDataBean.getShareType();
        // A null share type throws NullPointerException here; any unlisted value leaves
        // wxPriceState unchanged.
        switch (shareType) {
            case "FORBIDDEN":
                beanWrapper.wxPriceState = 0;
                break;
            case "SELLING_PRICE":
                beanWrapper.wxPriceState = 1;
                break;
            case "EMPLOYEE_PRICE":
                beanWrapper.wxPriceState = 2;
                break;
        }

        // Title built from the remaining-slot count, the group's sum price and the SPU name.
        beanWrapper.shareTitle = "【仅剩" + mDataBean.getNeedPeopleNumber() + "个名额】我" +
                mDataBean.getGroupSumPrice() + "元拼到了" + mDataBean.getSpuName();
        beanWrapper.sharePrice = mDataBean.getGroupPrice();
        beanWrapper.discount = (mDataBean.getGroupDiscount());
        if (!TextUtils.isEmpty(mDataBean.getSellPrice())) {
            beanWrapper.regularPrice = (mDataBean.getSellPrice());
        } else {
            beanWrapper.regularPrice = mDataBean.getSellPrice();
        }
        // lessPeople stays unset when no more members are needed.
        if (mDataBean.getNeedPeopleNumber() > 0) {
            beanWrapper.lessPeople = (mDataBean.getNeedPeopleNumber() + "");
        }
        beanWrapper.groupId = (mDataBean.getGroupSid());
        beanWrapper.avatarUrl = (avatar);
        beanWrapper.nickName = (name);
        beanWrapper.shareGroup = (2);
        return beanWrapper;
    }

    private boolean isEmployer() {
        return AppConfig.getInstance().getUserIdentity() == 1;
    }

}
