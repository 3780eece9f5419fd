/*
 * Turns a goods detail record into a ShareContentBean for sharing a product. build reads the
 * product fields, an optional custom title and the isLessPeoPle flag, and adds the current user's
 * name and avatar from AppConfig. The price, share type and discount on the result depend on the
 * group style and on whether the product has a sid.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.text.TextUtils;

import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.constant.AppConfig;

public class ShareBeanWrapper {

    private GoodsDetailBean.DataBean mDataBean;
    private String title;

    public ShareBeanWrapper(GoodsDetailBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    public ShareBeanWrapper(GoodsDetailBean.DataBean dataBean, String title) {
        mDataBean = dataBean;
        this.title = title;
    }

    public ShareBeanWrapper(GoodsDetailBean.DataBean dataBean, String title, boolean isLessPeoPle) {
        mDataBean = dataBean;
        this.title = title;
        this.isLessPeoPle = isLessPeoPle;
    }

    /**
     * When true, build keeps the group price even for the Group style instead of switching to the
     * header price.
     */
    public boolean isLessPeoPle;

    public ShareContentBean build() {

        ShareContentBean bean = new ShareContentBean();

        StringBuilder builder = new StringBuilder();

        // A non-empty custom title replaces the default text that is followed by the product
        // title.
        if (!TextUtils.isEmpty(title)) {
            builder.append(this.title);
        } else {
            builder.append("我发现一件超赞好物推荐给你！");
            builder.append(mDataBean.getTitle());
        }


        //分享价格,普通的
        bean.sharePrice = this.mDataBean.getGroupPrice();

        bean.shareTitle = builder.toString();
        //商品连接用到的
        bean.goodsTitle = this.mDataBean.getTitle();
        bean.goodsSubTitle = this.mDataBean.getSubTitle();
        bean.spuId = this.mDataBean.getSid();
        bean.shareImage = this.mDataBean.getMainImagePath();
        bean.spuId = this.mDataBean.getSid();
        bean.regularPrice = this.mDataBean.getSellingPrice();


        //开团分享使用团长价
        if (!isLessPeoPle && "Group".equals(mDataBean.getGroupStyle())) {
            bean.sharePrice = this.mDataBean.getGroupHeaderPrice();
            bean.groupHeaderPrice = mDataBean.getGroupHeaderPrice();
        }

        // Falls back to the group size minus one, e.g. a group of 3 gives "2".
        if (!TextUtils.isEmpty(mDataBean.getLessPeople())) {
            bean.lessPeople = mDataBean.getLessPeople();
        } else {
            bean.lessPeople = String.valueOf(mDataBean.getGroupPeopleNumber() - 1);
        }

        String nickname = AppConfig.getInstance().getName();

        // Uses the name first, then the nickname if the name is empty.
        if (TextUtils.isEmpty(nickname)) {
            nickname = AppConfig.getInstance().getNickName();
        }
        String avatarUrl = AppConfig.getInstance().getUserAvatar();

        // A non-empty sid gives the group link share (type 2) with the group id, size, and the
        // user's name and avatar; otherwise the share is type 1 with only the group size.
        if (!TextUtils.isEmpty(mDataBean.getSid())) {   //分享拼团链接
            bean.groupId = this.mDataBean.getGroupBuyingSid();
            bean.groupNumber = this.mDataBean.getGroupPeopleNumber();
            bean.nickName = nickname;
            bean.avatarUrl = avatarUrl;
            bean.shareGroup = 2;
        } else {  //普通分享 1阶梯  2拼团
            bean.groupNumber = this.mDataBean.getGroupPeopleNumber();
            bean.shareGroup = 1;
        }

        //折扣率
        if (!TextUtils.isEmpty(mDataBean.getGroupStyle())) {
            if (mDataBean.getGroupStyle().equals("Group")) {
                bean.discount = mDataBean.getGroupHeadDiscount();
            } else {
                bean.discount = mDataBean.getGroupDiscount();
            }
        }

        return bean;
    }

    private void initGroupShare(ShareContentBean shareContentBean) {
        StringBuilder builder = new StringBuilder();
        builder.append("这件好物拼团买更划算！");
        builder.append(mDataBean.getGroupPrice());
        builder.append("元");
        builder.append(mDataBean.getTitle());
        shareContentBean.sharePrice = this.mDataBean.getGroupPrice();
        if (!TextUtils.isEmpty(builder.toString())) {
            shareContentBean.shareTitle = builder.toString();
        } else {
            shareContentBean.shareTitle = this.mDataBean.getTitle();
        }
        shareContentBean.shareGroup = 1;
        shareContentBean.groupId = this.mDataBean.getGroupBuyingSid();
    }

}
