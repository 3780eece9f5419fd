/*
 * Connects AboutFragment to its layout. The constructor finds tv_version and stores it in
 * target.tvVersion. It sends clicks on the two protocol rows to target.onViewClicked with the
 * clicked view, so that method tells them apart by id. unbind undoes all of this and may run only
 * once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import shop.much.yanwei.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view2131233126;

    private View view2131233127;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
        // layout must contain it.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
        view2131233126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
        view2131233127 = view;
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
        AboutFragment target = this.target;
        // target is cleared before anything else, so a second unbind call throws here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;

        view2131233126.setOnClickListener(null);
        view2131233126 = null;
        view2131233127.setOnClickListener(null);
        view2131233127 = null;
    }
}
