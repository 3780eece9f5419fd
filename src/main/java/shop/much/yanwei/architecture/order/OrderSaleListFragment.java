/*
 * newInstance stores the order id in the arguments, onCreate reads it back, and initView titles
 * the page and adds the refund list for that order to fl_container. Keeping the id in the
 * arguments rather than in a constructor lets it survive the fragment being recreated.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.widget.FrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;

/**
 * 售后记录 of one order: hosts OrderRefundListFragment (status -1, the refunds of this order) in
 * fl_container; the list opens its details through startBrotherFragment.
 */
public class OrderSaleListFragment extends BaseMainFragment {

    /**
     * Shared key: newInstance writes it and onCreate reads it.
     */
    private static final String KEY_ORDER_ID = "key_order_id";

    /**
     * OrderRefundListFragment status for the refund list of a single order
     */
    private static final int STATUS_ORDER_REFUNDS = -1;

    FrameLayout frameLayout;

    /**
     * Stays null when the fragment has no arguments, and that null is then handed to the child
     * list.
     */
    private String orderId;

    public static OrderSaleListFragment newInstance(String orderId) {
        OrderSaleListFragment fragment = new OrderSaleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(KEY_ORDER_ID);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_sale_list;
    }

    @Override
    public void initView() {
        setTitle("售后记录");
        // 重建时子页面已由 FragmentManager 恢复
        if (findChildFragment(OrderRefundListFragment.class) == null) {
            // Without the check, a recreated page would add a second list over the restored one.
            loadRootFragment(R.id.fl_container, OrderRefundListFragment.newInstance(STATUS_ORDER_REFUNDS, orderId));
        }
    }

    /**
     * 跳转详情: opened on this page's stack, above this page
     */
    @Override
    public void startBrotherFragment(BaseMainFragment toFragment) {
        start(toFragment);
    }
}
