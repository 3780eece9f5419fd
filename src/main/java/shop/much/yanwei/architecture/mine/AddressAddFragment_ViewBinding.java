/*
 * Connects AddressAddFragment's view fields to views in the source layout and sends clicks on
 * seven views to the single onViewClicked method, which must tell them apart by view id. Each
 * clickable view is kept in its own field so unbind can detach its listener later. The constructor
 * fills the fragment's fields. unbind nulls each of them and each listener, and throws if the
 * bindings were already cleared. A required lookup fails at bind time, with a message naming the
 * field or method, when its id is missing from the layout.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.EditTextWithScollView;

public class AddressAddFragment_ViewBinding implements Unbinder {
  private AddressAddFragment target;

  /**
   * There is one field per clickable view, holding it until unbind removes its listener.
   */
  private View view2131230793;

  private View view2131230817;

  private View view2131231468;

  private View view2131231500;

  private View view2131232241;

  private View view2131232330;

  private View view2131232588;

  @UiThread
  public AddressAddFragment_ViewBinding(final AddressAddFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view is both a field and a click
    // target, so the same instance gets the listener and is stored, typed, on the fragment.
    view = Utils.findRequiredView(source, R.id.addressadd_add, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = Utils.castView(view, R.id.addressadd_add, "field 'addressAdd'", TextView.class);
    view2131230793 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields are looked up with findRequiredViewAsType, which also checks the view's
    // class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    // Bound as SwitchCompat, so a layout using a different widget type for this id fails the type
    // check at bind time.
    target.addressSwitchCompat = Utils.findRequiredViewAsType(source, R.id.address_switch_compat, "field 'addressSwitchCompat'", SwitchCompat.class);
    // ivAddressBook and ivGetAddress are bound as LinearLayout, so the layout must use a
    // LinearLayout or a subclass for these ids.
    view = Utils.findRequiredView(source, R.id.iv_address_book, "field 'ivAddressBook' and method 'onViewClicked'");
    target.ivAddressBook = Utils.castView(view, R.id.iv_address_book, "field 'ivAddressBook'", LinearLayout.class);
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_address, "field 'ivGetAddress' and method 'onViewClicked'");
    target.ivGetAddress = Utils.castView(view, R.id.iv_get_address, "field 'ivGetAddress'", LinearLayout.class);
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvClear and tvScan also go to onViewClicked; the fragment tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131232330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    view2131232588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etContent uses the project's EditTextWithScollView type, so that widget class must appear at
    // et_content in the layout.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditTextWithScollView.class);
    target.llScanAddr = Utils.findRequiredViewAsType(source, R.id.ll_scan_addr, "field 'llScanAddr'", LinearLayout.class);
    // title_back has a click handler but no field on the fragment, so only the listener's view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131232241 = view;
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
    AddressAddFragment target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its views be released. Touching any of them after unbind
    // gives a NullPointerException.
    target.addressAdd = null;
    target.name = null;
    target.phone = null;
    target.area = null;
    target.address = null;
    target.addressSwitchCompat = null;
    target.ivAddressBook = null;
    target.ivGetAddress = null;
    target.tvClear = null;
    target.tvScan = null;
    target.etContent = null;
    target.llScanAddr = null;

    // Each listener is detached before its field is nulled. These pairs do not have to follow the
    // constructor's binding order.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131232330.setOnClickListener(null);
    view2131232330 = null;
    view2131232588.setOnClickListener(null);
    view2131232588 = null;
    view2131232241.setOnClickListener(null);
    view2131232241 = null;
  }
}
