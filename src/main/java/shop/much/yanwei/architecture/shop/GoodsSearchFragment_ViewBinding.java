/*
 * Binds GoodsSearchFragment's views: the constructor fills the search box and tag layout fields,
 * then handles three clickable views (search, cancel and clear) the same way. Each is found, cast
 * into its field, stored again in a plain View field, and given a debouncing listener that calls
 * onViewClicked. unbind nulls the fragment fields first and then detaches the listeners through
 * the stored views, so it must run once only; a second call throws.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zhy.view.flowlayout.TagFlowLayout;
import shop.much.yanwei.R;

public class GoodsSearchFragment_ViewBinding implements Unbinder {
    private GoodsSearchFragment target;

    private View view2131233046;

    private View view2131233311;

    private View view2131233312;

    @UiThread
    public GoodsSearchFragment_ViewBinding(final GoodsSearchFragment target, View source) {
        this.target = target;

        View view;
        // These two get fields only, with no click handling.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
        // findRequiredView and castView run separately so the same view can fill the typed field
        // and also be kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131233312 = view;
        // All three clicks go to one onViewClicked, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131233046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view2131233311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsSearchFragment target = this.target;
        // target is nulled just below, so any repeat call lands on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.flowLayout = null;
        target.ivSearch = null;
        target.tvCancel = null;
        target.ivClear = null;

        // The stored views are used here because the fragment's own fields were nulled above;
        // detaching the listeners drops their hold on the fragment.
        view2131233046.setOnClickListener(null);
        view2131233046 = null;
        view2131233311.setOnClickListener(null);
        view2131233311 = null;
        view2131233312.setOnClickListener(null);
        view2131233312 = null;
    }
}
