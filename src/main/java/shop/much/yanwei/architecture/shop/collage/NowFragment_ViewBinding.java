/*
 * Binds the recycler view of NowFragment from its layout on top of the base list binding, and
 * clears it on unbind.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseListFragment_ViewBinding;

public class NowFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private NowFragment target;

    @UiThread
    public NowFragment_ViewBinding(NowFragment target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no rv_news_list view or it is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NowFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The own field is cleared before the base binding releases its views.
        super.unbind();
    }
}
