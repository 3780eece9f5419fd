/*
 * Fills CommentPicViewHolder.pic from the row view when built and clears it on unbind, which may
 * run only once.
 */
package shop.much.yanwei.architecture.mine.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.MyRoundedImageView;

public class CommentPicViewHolder_ViewBinding implements Unbinder {
    private CommentPicViewHolder target;

    @UiThread
    public CommentPicViewHolder_ViewBinding(CommentPicViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no R.id.pic view or that view is not a
        // MyRoundedImageView, and the quoted text names the field in the error.
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MyRoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPicViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pic = null;
    }
}
