/*
 * Butter Knife binding for OrderSaleMainFragment: finds titleIndicator and viewPager in the root
 * view and resolves red_gray and mall_black into colorRed and colorBlack. unbind clears the two
 * views and the target but leaves the color ints alone, and a second unbind throws.
 */
package shop.much.yanwei.architecture.order;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import shop.much.yanwei.R;

public class OrderSaleMainFragment_ViewBinding implements Unbinder {
    private OrderSaleMainFragment target;

    @UiThread
    public OrderSaleMainFragment_ViewBinding(final OrderSaleMainFragment target, View source) {
        this.target = target;

        // The id here is titleIndicator, while OrderMainFragment's layout uses indicator. Renaming
        // this layout id breaks the lookup at bind time with an exception that names the field.
        target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.titleIndicator, "field 'titleIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        Context context = source.getContext();
        target.colorRed = ContextCompat.getColor(context, R.color.red_gray);
        target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSaleMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIndicator = null;
        target.viewPager = null;
    }
}
