/*
 * Fills the eight view fields of RealNameViewHolder from the row view when built, and nulls them
 * on unbind. The lookups run in a different order from the field declarations, which has no effect
 * because each lookup is independent of the others.
 */
package shop.much.yanwei.architecture.mine.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.SwipeItemLayout;

public class RealNameViewHolder_ViewBinding implements Unbinder {
    private RealNameViewHolder target;

    @UiThread
    public RealNameViewHolder_ViewBinding(RealNameViewHolder target, View source) {
        this.target = target;

        // If any required id is missing, the constructor throws at that lookup. Fields looked up
        // before it stay set on the holder, and the later ones are left untouched.
        target.swipeItemLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItemLayout'", SwipeItemLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'relativeLayout'", RelativeLayout.class);
        target.defaultFlag = Utils.findRequiredViewAsType(source, R.id.default_flag, "field 'defaultFlag'", TextView.class);
        target.tempName = Utils.findRequiredViewAsType(source, R.id.temp_name, "field 'tempName'", TextView.class);
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", TextView.class);
        target.itemIdCardTv = Utils.findRequiredViewAsType(source, R.id.item_idcard_tv, "field 'itemIdCardTv'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameViewHolder target = this.target;
        // A second unbind throws here, because the next line clears target on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views, in the same order as
        // they were bound.
        target.swipeItemLayout = null;
        target.relativeLayout = null;
        target.defaultFlag = null;
        target.tempName = null;
        target.itemNameTv = null;
        target.temp = null;
        target.itemIdCardTv = null;
        target.tvDelete = null;
    }
}
