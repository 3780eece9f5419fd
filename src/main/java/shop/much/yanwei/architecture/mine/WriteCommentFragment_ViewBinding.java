/*
 * Binds the fragment's title-right text view and its recycler view from an inflated layout, and
 * clears both again on unbind. The constructor must run after the layout exists, because each
 * lookup throws when its id is missing or the view has another type. unbind may run only once per
 * binding.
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

public class WriteCommentFragment_ViewBinding implements Unbinder {
    private WriteCommentFragment target;

    @UiThread
    public WriteCommentFragment_ViewBinding(final WriteCommentFragment target, View source) {
        this.target = target;

        target.tvRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'tvRight'", YanweiTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteCommentFragment target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.recyclerView = null;
    }
}
