/*
 * Butter Knife binder for PhotoViewFragment: the constructor finds the image RecyclerView and
 * position TextView in the source view and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package shop.much.yanwei.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import shop.much.yanwei.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
    private PhotoViewFragment target;

    @UiThread
    public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewFragment target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageRecycler = null;
        target.tvPosition = null;
    }
}
