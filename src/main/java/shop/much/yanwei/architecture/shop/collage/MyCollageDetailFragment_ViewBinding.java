/*
 * Looks up the two title views of MyCollageDetailFragment in its inflated layout and clears them
 * again on unbind. The base binding handles the list views.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment_ViewBinding;
import shop.much.yanwei.widget.YanweiTextView;

public class MyCollageDetailFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private MyCollageDetailFragment target;

    @UiThread
    public MyCollageDetailFragment_ViewBinding(MyCollageDetailFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so the fragment never sees a null title view.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tvBack'", YanweiTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCollageDetailFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvContent = null;

        super.unbind();
    }
}
