/*
 * Binds LoginActivity's views by id when it is built and clears them on unbind. Each required view
 * is looked up in the source view and cast to its field's type; if the id is missing, the lookup
 * throws an exception that names the field. Four views get a click listener that suppresses rapid
 * repeats and forwards to target.onViewClicked. Each of those views is kept in a field so that
 * unbind can remove its listener. unbind may run only once; a second call throws.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import shop.much.yanwei.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131232737;

    private View view2131232742;

    private View view2131232741;

    private View view2131232739;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no source view given, the activity's decor view is used, so the content view must
        // already be set before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editText'", EditText.class);
        // findRequiredView followed by castView keeps the plain View for the listener field and
        // also fills the typed field from the same lookup.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        view2131232737 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on
        // login reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_wx_btn, "field 'wxLoginBtn' and method 'onViewClicked'");
        target.wxLoginBtn = Utils.castView(view, R.id.login_wx_btn, "field 'wxLoginBtn'", TextView.class);
        view2131232739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wxLoginLayout = Utils.findRequiredViewAsType(source, R.id.swith_layout, "field 'wxLoginLayout'", LinearLayout.class);
        // The protocol and privacy links have no field in the activity; only their click listeners
        // are bound.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        view2131232742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        view2131232741 = view;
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
        LoginActivity target = this.target;
        // The target is cleared before anything else, so a second unbind finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.btnLogin = null;
        target.backBtn = null;
        target.wxLoginBtn = null;
        target.wxLoginLayout = null;

        // Removing the listeners drops the anonymous listeners' references to the activity, which
        // is needed because the views may outlive the binding.
        view2131232737.setOnClickListener(null);
        view2131232737 = null;
        view2131232742.setOnClickListener(null);
        view2131232742 = null;
        view2131232741.setOnClickListener(null);
        view2131232741 = null;
        view2131232739.setOnClickListener(null);
        view2131232739 = null;
    }
}
