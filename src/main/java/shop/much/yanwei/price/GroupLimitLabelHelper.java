/*
 * Sets one label view to either a group-buy size badge or a flash-sale badge. init needs only the
 * label view. Group type 5 takes priority and shows the participant count; otherwise the limit-buy
 * state decides whether the flash-sale text appears. Each branch sets the text colour and
 * background itself, so the same view can be reused across items.
 */
package shop.much.yanwei.price;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

public class GroupLimitLabelHelper {

    private TextView labelView;
    private Integer groupType;//组团属性 5=拼团
    private Integer groupPeopleNumber;//参团人数
    private String limitBuyingState;
    private LimitBuyInfo limitBuyInfo;
    /**
     * When true, the flash-sale badge stays hidden even while the limit-buy state is Advance or
     * Process.
     */
    private boolean isLimitConponent;//是不是限购品牌的折扣商品

    public GroupLimitLabelHelper(Buider buider) {
        this.groupType = buider.groupType;
        this.groupPeopleNumber = buider.groupPeopleNumber;
        this.limitBuyingState = buider.limitBuyingState;
        this.labelView = buider.labelView;
        this.limitBuyInfo = buider.limitBuyInfo;
        this.isLimitConponent = buider.isLimitConponent;
    }

    public static class Buider {
        private Integer groupType;//组团属性 5=拼团
        private Integer groupPeopleNumber;//参团人数
        private String limitBuyingState;
        private TextView labelView;
        private LimitBuyInfo limitBuyInfo;
        private boolean isLimitConponent;//是不是限购品牌的折扣商品

        public static Buider newInstance() {
            return new Buider();
        }

        public Buider withGroupType(Integer groupType) {
            this.groupType = groupType;
            return this;
        }

        public Buider withGroupPeopleNumber(Integer groupPeopleNumber) {
            this.groupPeopleNumber = groupPeopleNumber;
            return this;
        }

        public Buider withLimitBuyingState(String limitBuyingState) {
            this.limitBuyingState = limitBuyingState;
            return this;
        }

        public Buider withLabelView(TextView labelView) {
            this.labelView = labelView;
            return this;
        }

        public Buider withLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
            this.limitBuyInfo = limitBuyInfo;
            return this;
        }

        public Buider isLimitConponent(boolean isLimitConponent) {
            this.isLimitConponent = isLimitConponent;
            return this;
        }

        public GroupLimitLabelHelper build() {
            return new GroupLimitLabelHelper(this);
        }

    }

    //检查
    private boolean check() {
        if (this.labelView == null) {
            return false;
        }
        return true;
    }

    public void init() {
        if (!check()) {
            return;
        }

        // Whenever limitBuyInfo is set, its state description replaces the plain state string,
        // even if that description is null.
        String showState = this.limitBuyingState;
        if (limitBuyInfo != null) {
            showState = limitBuyInfo.getState().getDes();
        }

        boolean isAdvance = "Advance".equals(showState);
        boolean isProcess = "Process".equals(showState);

        // Only Advance and Process count; any other value, null included, leaves the flash-sale
        // badge hidden.
        boolean isTrueShowSeckill = isAdvance || isProcess;//是否显示秒杀标识 true显示 false不显示

        // Group type 5 is checked before the flash-sale state, so a group-buy product never shows
        // the flash-sale badge; a group product with no participant count hides the label.
        if (groupType != null && groupType == 5) {
            //拼团标识
            if (groupPeopleNumber != null) {
                //拼团标识
                labelView.setVisibility(View.VISIBLE);
                labelView.setTextColor(ContextCompat.getColor(labelView.getContext(), R.color.group_text_color));
                labelView.setBackground(ContextCompat.getDrawable(labelView.getContext(), R.drawable.group_shape_radius1));
                // Counts of 10000 or more are shown in units of ten thousand using integer
                // division, so 25000 and 29999 both show 2, while 9999 is shown in full.
                if (Integer.valueOf(groupPeopleNumber) >= 10000) {
                    int peopleNum = Integer.valueOf(groupPeopleNumber) / 10000;//1w + 人
                    labelView.setText(peopleNum + "万人团");
                } else {
                    labelView.setText(groupPeopleNumber + "人团");
                }
            } else {
                //正常标识
                labelView.setVisibility(View.GONE);
            }
        } else {//根据上面判断开关状态，判断秒杀抢购标识显示状态
            //秒杀标识
            labelView.setTextColor(ContextCompat.getColor(labelView.getContext(), R.color.white));
            // Colour and background are set before the visibility check, so they apply even when
            // the label ends up hidden.
            labelView.setBackground(ContextCompat.getDrawable(labelView.getContext(), R.drawable.seckill_shape_radius1));
            if (isTrueShowSeckill && !isLimitConponent) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText("秒杀");
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }
}
