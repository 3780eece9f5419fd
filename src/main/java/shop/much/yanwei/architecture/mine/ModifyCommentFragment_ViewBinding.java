/*
 * Binds the recycler and the right-hand title text of ModifyCommentFragment and clears them in
 * unbind; no click handling is set up here.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class ModifyCommentFragment_ViewBinding implements Unbinder {
    private ModifyCommentFragment target;

    @UiThread
    public ModifyCommentFragment_ViewBinding(final ModifyCommentFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // title_right must be a YanweiTextView, or the type check throws.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'tvRight'", YanweiTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields after target is nulled keeps the fragment from holding views of a
        // destroyed layout.
        target.recyclerView = null;
        target.tvRight = null;
    }
}
