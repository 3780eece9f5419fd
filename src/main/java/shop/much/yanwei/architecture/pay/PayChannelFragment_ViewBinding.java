/*
 * Binds PayChannelFragment's views once its layout exists: the constructor finds each required
 * view by id, casts it into the fragment's fields, and wires the OK button to onPayChannel through
 * a debouncing click listener. unbind reverses all of this by nulling the fields and detaching the
 * listener. It may run only once, because a second call throws. The button view is kept in its own
 * field so unbind can still reach it after the fragment's fields are cleared.
 */
package shop.much.yanwei.architecture.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import shop.much.yanwei.R;

public class PayChannelFragment_ViewBinding implements Unbinder {
    private PayChannelFragment target;

    private View view2131233490;

    @UiThread
    public PayChannelFragment_ViewBinding(final PayChannelFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source lacks the id or the view has another type, so the layout
        // and these fields must stay in step.
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.layoutCoinPrecedence = Utils.findRequiredViewAsType(source, R.id.layout_coin_precedence, "field 'layoutCoinPrecedence'", View.class);
        target.checkCoinUse = Utils.findRequiredViewAsType(source, R.id.checkView_coin, "field 'checkCoinUse'", CheckBox.class);
        target.tvCoinUsed = Utils.findRequiredViewAsType(source, R.id.tv_coin_used, "field 'tvCoinUsed'", TextView.class);
        target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
        // The OK button gets no field on the fragment; only its click is bound, and the view is
        // held here for unbind.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onPayChannel'");
        view2131233490 = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // handled, so a double tap does not run onPayChannel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayChannel(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayChannelFragment target = this.target;
        // target is nulled just below, so any repeat call lands on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalPrice = null;
        target.tvNeedPay = null;
        target.rv = null;
        target.layoutCoinPrecedence = null;
        target.checkCoinUse = null;
        target.tvCoinUsed = null;
        target.tvTotalCoin = null;

        // Detaching the listener stops the button from keeping the fragment reachable after
        // unbind.
        view2131233490.setOnClickListener(null);
        view2131233490 = null;
    }
}
