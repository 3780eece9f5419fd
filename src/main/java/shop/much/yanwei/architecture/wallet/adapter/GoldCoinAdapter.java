/*
 * Renders each coin flow record as one list row: name, time, a reference number chosen by the
 * record's type, the signed amount, and a detail button shown only for withdrawals. A caller
 * registers an OnDetailClickListener, and a tap on the detail button passes that row's withdrawal
 * id to it.
 */
package shop.much.yanwei.architecture.wallet.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.wallet.bean.CoinDetailBean;

public class GoldCoinAdapter extends BaseQuickAdapter<CoinDetailBean, BaseViewHolder> {

    /**
     * Optional; while it is null, taps on the detail button do nothing.
     */
    private OnDetailClickListener mOnDetailClickListener;

    public GoldCoinAdapter() {
        // Every row uses this one item layout.
        super(R.layout.item_gold_coin_layout);
    }

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        mOnDetailClickListener = onDetailClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinDetailBean item) {
        helper.setText(R.id.item_name, item.getComment());
        helper.setText(R.id.item_time, item.getCreatedTime());
        // Type 1 shows the order id, type 3 the withdrawal id, and any other type the system order
        // id; for example, type 2 with sysOrderId "A1" shows "支付单号：A1".
        String id;
        if (item.getType() == 1) {
            //订单支付
            id = item.getOrderId();
            helper.setText(R.id.item_desc, "订单号：" + id);
            // setGone with false hides the detail button; only the withdrawal branch passes true.
            helper.setGone(R.id.item_detail, false);
        } else if (item.getType() == 3) {
            //提现
            id = item.getWithdrawId();
            helper.setText(R.id.item_desc, "提现单号：" + id);
            helper.setGone(R.id.item_detail, true);
        } else {
            id = item.getSysOrderId();
            helper.setText(R.id.item_desc, "支付单号：" + id);
            helper.setGone(R.id.item_detail, false);
        }

        // An empty or null id hides the description instead of showing a bare label. Rows are
        // reused, so the else branch must make it visible again.
        if (TextUtils.isEmpty(id)) {
            //没有业务单号隐藏
            helper.setGone(R.id.item_desc, false);
        } else {
            helper.setVisible(R.id.item_desc, true);
        }

        helper.setText(R.id.item_coin, item.getAmount());

        // A "+" anywhere in the amount, as in "+10", colours it gold; any other amount, such as
        // "-10", is dark grey. Expects amount to be non-null.
        if (item.getAmount().contains("+")) {
            helper.setTextColor(R.id.item_coin, Color.parseColor("#f9B640"));
        } else {
            helper.setTextColor(R.id.item_coin, Color.parseColor("#333333"));
        }

        // The listener is attached again on each bind so it captures the current item. It always
        // passes the withdrawal id, and only type 3 rows show the button.
        helper.setOnClickListener(R.id.item_detail, v -> {
            if (mOnDetailClickListener != null) {
                mOnDetailClickListener.onDetailClickListener(item.getWithdrawId());
            }
        });
    }

    /**
     * Callback that receives the withdrawal id of the tapped row.
     */
    public interface OnDetailClickListener {
        void onDetailClickListener(String id);
    }
}
