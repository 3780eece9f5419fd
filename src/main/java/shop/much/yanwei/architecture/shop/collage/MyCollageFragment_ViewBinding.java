/*
 * Looks up the tab bar and pager of MyCollageFragment in its layout and resolves its two colors,
 * then clears the view fields on unbind. It has no base binding, so it is the whole binding for
 * that fragment.
 */
package shop.much.yanwei.architecture.shop.collage;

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

public class MyCollageFragment_ViewBinding implements Unbinder {
    private MyCollageFragment target;

    @UiThread
    public MyCollageFragment_ViewBinding(MyCollageFragment target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_collage_vp, "field 'mViewPager'", ViewPager.class);

        // The colors are resolved once, from the views' context, at bind time.
        Context context = source.getContext();
        target.colorRed = ContextCompat.getColor(context, R.color.jia_ge);
        target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollageFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The color ints are left as they are; only the view references are released.
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
