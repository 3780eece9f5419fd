/*
 * Binds MainFragment's mBottomBar and rootView by id and type when constructed; unbind clears both
 * and may run only once.
 */
package shop.much.yanwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import shop.much.yanwei.R;
import shop.much.yanwei.widget.view.BottomBar;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // Construction fails if bottomBar is missing or is not a BottomBar.
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.content, "field 'rootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomBar = null;
        target.rootView = null;
    }
}
