/*
 * Connects MyCommentsFragment's annotated fields to its layout. The constructor looks up each view
 * by id under source and checks its type, then resolves the two colors through ContextCompat.
 * unbind releases the view references again.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;

public class MyCommentsFragment_ViewBinding implements Unbinder {
    private MyCommentsFragment target;

    @UiThread
    public MyCommentsFragment_ViewBinding(MyCommentsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type.
        // The quoted field name goes into that error message.
        target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", CircleImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.tvWaitNumber = Utils.findRequiredViewAsType(source, R.id.tv_wait_number, "field 'tvWaitNumber'", TextView.class);
        target.tvHasNumber = Utils.findRequiredViewAsType(source, R.id.tv_has_number, "field 'tvHasNumber'", TextView.class);
        target.tvHas = Utils.findRequiredViewAsType(source, R.id.tv_has, "field 'tvHas'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.comment_vp, "field 'mViewPager'", ViewPager.class);

        Context context = source.getContext();
        // Colors are resolved once from source's context and stored as plain ints.
        target.colorRed = ContextCompat.getColor(context, R.color.jia_ge);
        target.colorBlack = ContextCompat.getColor(context, R.color.mall_grey_2);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view references are cleared; the int color fields keep their values.
        target.headPhoto = null;
        target.magicIndicator = null;
        target.tvWaitNumber = null;
        target.tvHasNumber = null;
        target.tvHas = null;
        target.mViewPager = null;
    }
}
