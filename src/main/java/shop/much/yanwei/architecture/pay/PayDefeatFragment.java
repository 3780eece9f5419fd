/*
 * Shows the screen for an unpaid order. newInstance packs the order id, group flag, group id and
 * spu id into the arguments. onCreate reads back the group flag, and initView uses it to choose
 * the title, so the flag must be set before initView runs. Taps on the two buttons go to
 * onViewClicked, which either opens the order list on its wait-pay tab or pops back one page.
 */
package shop.much.yanwei.architecture.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.base.BaseMainFragment;

/**
 * 支付失败 (and, for a group order, 支付取消): the order stays unpaid. The order and group ids are
 * kept in the arguments. "查看订单" opens the
 * waiting-for-payment orders, "重新支付" goes back to the pay channel page, which is still below
 * this one.
 */
public class PayDefeatFragment extends BaseMainFragment {

    /**
     * These argument keys are shared by newInstance and onCreate, so renaming one means changing
     * both sides.
     */
    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_IS_GROUP = "key_is_group";
    private static final String KEY_GROUP_SID = "key_group_sid";
    private static final String KEY_SPU_SID = "key_spu_sid";

    /**
     * 待付款 tab of the order list
     */
    private static final int TAB_WAIT_PAY = 1;

    TextView tvOrder;

    private boolean isGroup;

    /**
     * Shortcut for a plain order: the group flag is false and both group-related ids are null.
     */
    public static PayDefeatFragment newInstance(String orderId) {
        return newInstance(orderId, false, null, null);
    }

    public static PayDefeatFragment newInstance(String orderId, boolean isGroup, String groupSid, String spuSid) {
        PayDefeatFragment fragment = new PayDefeatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putBoolean(KEY_IS_GROUP, isGroup);
        bundle.putString(KEY_GROUP_SID, groupSid);
        bundle.putString(KEY_SPU_SID, spuSid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isGroup stays false, so the title falls back to "支付失败".
        if (getArguments() != null) {
            isGroup = getArguments().getBoolean(KEY_IS_GROUP);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pay_defeat;
    }

    @Override
    public void initView() {
        setTitle(isGroup ? "支付取消" : "支付失败");
        // tvOrder may still be null here, and the check keeps initView from throwing.
        if (tvOrder != null) {
            tvOrder.setText("查看订单");
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            // start pushes the order list on top of this page, while the other button uses pop to
            // go back instead.
            case R.id.tv_order:
                // 订单未支付, 在待付款列表里
                start(OrderMainFragment.newInstance(TAB_WAIT_PAY));
                break;
            case R.id.tv_pay_again:
                // 回到支付通道页重新支付
                pop();
                break;
            default:
                break;
        }
    }
}
