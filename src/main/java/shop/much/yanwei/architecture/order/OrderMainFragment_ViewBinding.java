/*
 * Butter Knife binding that assigns OrderMainFragment's indicator and viewPager from the root view
 * and resolves mall_black and red_gray into its colorBlack and colorRed ints. unbind nulls the two
 * views and its target but leaves the color ints as they are.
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

public class OrderMainFragment_ViewBinding implements Unbinder {
    private OrderMainFragment target;

    @UiThread
    public OrderMainFragment_ViewBinding(final OrderMainFragment target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        // The colors are resolved once, through the context of the root view, when the binding is
        // made.
        Context context = source.getContext();
        target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
        target.colorRed = ContextCompat.getColor(context, R.color.red_gray);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMainFragment target = this.target;
        // Guards against a second unbind, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
    }
}
