/*
 * Binds the fragment's two title views. The constructor lets the superclass bind its own views
 * first, then looks up title_back and title_content in the source view and assigns them to the
 * fragment's fields. unbind clears both fields before the superclass unbinds.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment_ViewBinding;
import shop.much.yanwei.widget.YanweiTextView;

public class PayCollageSucFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private PayCollageSucFragment target;

    @UiThread
    public PayCollageSucFragment_ViewBinding(PayCollageSucFragment target, View source) {
        super(target, source);
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tvBack'", YanweiTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        PayCollageSucFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvContent = null;

        super.unbind();
    }
}
