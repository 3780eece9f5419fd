/*
 * Shows the promotion type of the first campaign and of the first coupon in a YouhuiBean as two
 * labels. Build it with both views and the bean, then call init; if any of the three is missing,
 * init does nothing. A label is visible only when its list has a first entry whose type name is
 * not null.
 */
package shop.much.yanwei.price;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.architecture.goodClassify.bean.YouhuiBean;

public class CouponLabelHelper {

    private TextView campaignView;
    private TextView couponView;
    private YouhuiBean couponBean;

    public CouponLabelHelper(Buider buider) {
        this.couponBean = buider.couponBean;

        this.campaignView = buider.campaignView;
        this.couponView = buider.couponView;
    }

    public static class Buider {
        private YouhuiBean couponBean;

        private TextView campaignView;
        private TextView couponView;

        public static Buider newInstance() {
            return new Buider();
        }

        public Buider withCouponBean(YouhuiBean bean) {
            this.couponBean = bean;
            return this;
        }

        public Buider withCampaignView(TextView campaignView) {
            this.campaignView = campaignView;
            return this;
        }

        public Buider withCouponView(TextView couponView) {
            this.couponView = couponView;
            return this;
        }

        public CouponLabelHelper build() {
            return new CouponLabelHelper(this);
        }
    }

    //检查
    private boolean check() {
        if (this.campaignView == null || this.couponView == null || this.couponBean == null) {
            return false;
        }
        return true;
    }

    public void init() {
        if (!check()) {
            return;
        }
        String campaignLabel = null;
        String couponLabel = null;
        if (couponBean.campaignList != null && couponBean.campaignList.size() > 0) {

            //打折标识处理:全局替换
            if (!TextUtils.isEmpty(couponBean.campaignList.get(0).promoteTypeName) && couponBean.campaignList.get(0).promoteTypeName.equals("折扣")) {
                // The type name "折扣" is shortened to "折" inside the bean itself, so every other
                // holder of this bean sees the change and repeated init calls find the short form.
                couponBean.campaignList.get(0).promoteTypeName = "折";
            }

            // Only the first entry counts; a null list, an empty list or a null name leaves
            // campaignLabel null and hides the view, while an empty name still shows the view with
            // empty text.
            campaignLabel = couponBean.campaignList.get(0).promoteTypeName;
        }

        if (couponBean.couponList != null && couponBean.couponList.size() > 0) {

            //打折标识处理:全局替换
            if (!TextUtils.isEmpty(couponBean.couponList.get(0).promoteTypeName) && couponBean.couponList.get(0).promoteTypeName.equals("折扣")) {
                couponBean.couponList.get(0).promoteTypeName = "折";
            }

            // Same rule for the first coupon entry.
            couponLabel = couponBean.couponList.get(0).promoteTypeName;
        }

        if (campaignLabel != null) {
            campaignView.setVisibility(View.VISIBLE);
            campaignView.setText(campaignLabel);
        } else {
            campaignView.setVisibility(View.GONE);
        }

        if (couponLabel != null) {
            couponView.setVisibility(View.VISIBLE);
            couponView.setText(couponLabel);
        } else {
            couponView.setVisibility(View.GONE);
        }
    }
}
