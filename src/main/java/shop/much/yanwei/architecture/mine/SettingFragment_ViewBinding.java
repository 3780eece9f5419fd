/*
 * Connects SettingFragment to its layout. Six display views go into the target's fields. Fourteen
 * views get a debounced click listener that passes the clicked view to the single
 * target.onViewClicked(View), so that method must branch on the view id for every row. The user
 * icon and the cache text are both stored and clickable. Each clicked view is also kept in this
 * object so unbind can detach its listener; unbind releases fields and listeners and can run only
 * once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import shop.much.yanwei.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * One field per clickable view. None is read between binding and unbind; they are kept only
     * for removing listeners.
     */
    private View view2131233353;

    private View view2131233532;

    private View view2131233530;

    private View view2131233529;

    private View view2131233534;

    private View view2131233526;

    private View view2131233536;

    private View view2131233527;

    private View view2131233533;

    private View view2131233540;

    private View view2131233538;

    private View view2131233528;

    private View view2131233537;

    private View view2131233531;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves two uses: castView checks that the found view is an ImageView for
        // userIcon, and the same view gets the click listener, so the id is searched only once.
        view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'userIcon' and method 'onViewClicked'");
        target.userIcon = Utils.castView(view, R.id.iv_user_icon, "field 'userIcon'", ImageView.class);
        view2131233353 = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener, so they are kept nowhere but in the target's fields.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // tv_cache is bound the same way as the user icon: it is stored in tvCache and routed to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onViewClicked'");
        target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
        view2131233536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the rows are only click targets; the fragment gets no field for them, just
        // the callback with the row view.
        view = Utils.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClicked'");
        view2131233532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_des, "method 'onViewClicked'");
        view2131233530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_area, "method 'onViewClicked'");
        view2131233529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_version, "method 'onViewClicked'");
        view2131233534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onViewClicked'");
        view2131233526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_account, "method 'onViewClicked'");
        view2131233527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_real_name, "method 'onViewClicked'");
        view2131233533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_card_info, "method 'onViewClicked'");
        view2131233540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logout text goes through the same handler as the rows, so onViewClicked recognises
        // logout by its id like any other entry.
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
        view2131233538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
        view2131233528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_avator, "method 'onViewClicked'");
        view2131233537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last listener set. A new clickable row needs a stored view field here and a matching
        // release in unbind, or its listener stays attached after unbind.
        view = Utils.findRequiredView(source, R.id.layout_invoice, "method 'onViewClicked'");
        view2131233531 = view;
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
        SettingFragment target = this.target;
        // Nulling target first makes a repeated unbind throw before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The six display fields are cleared so the fragment keeps no views of the old layout.
        target.userIcon = null;
        target.tvNickName = null;
        target.tvDes = null;
        target.tvArea = null;
        target.tvVersion = null;
        target.tvCache = null;

        // Each kept view loses its listener and then the reference, which also drops the
        // listener's hold on target.
        view2131233353.setOnClickListener(null);
        view2131233353 = null;
        view2131233532.setOnClickListener(null);
        view2131233532 = null;
        view2131233530.setOnClickListener(null);
        view2131233530 = null;
        view2131233529.setOnClickListener(null);
        view2131233529 = null;
        view2131233534.setOnClickListener(null);
        view2131233534 = null;
        view2131233526.setOnClickListener(null);
        view2131233526 = null;
        view2131233536.setOnClickListener(null);
        view2131233536 = null;
        view2131233527.setOnClickListener(null);
        view2131233527 = null;
        view2131233533.setOnClickListener(null);
        view2131233533 = null;
        view2131233540.setOnClickListener(null);
        view2131233540 = null;
        view2131233538.setOnClickListener(null);
        view2131233538 = null;
        view2131233528.setOnClickListener(null);
        view2131233528 = null;
        view2131233537.setOnClickListener(null);
        view2131233537 = null;
        // Release order does not follow binding order. Only completeness matters: every stored
        // view must be released.
        view2131233531.setOnClickListener(null);
        view2131233531 = null;
    }
}
