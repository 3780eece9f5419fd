/*
 * Wires a MineInvoiceFragment to its inflated layout. The constructor looks up each required view
 * under the given source view, casts it where a concrete type is asked for, and stores it straight
 * into the fragment's fields. It then attaches a debounced click listener to one more view, and
 * that listener calls the fragment's onBillClick. unbind reverses this by nulling every field it
 * set and detaching that listener, so the fragment stops holding views once its layout is gone.
 * The constructor must run before the fragment touches any bound field, and unbind may run only
 * once per binding.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.TextTab;

public class MineInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MineInvoiceFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131230874;

  /**
   * Runs on the UI thread. If source lacks any of these ids, the matching lookup throws, and the
   * quoted description names the field or method in the message, so a layout missing a view fails
   * here rather than on first use.
   */
  @UiThread
  public MineInvoiceFragment_ViewBinding(final MineInvoiceFragment target, View source) {
    this.target = target;

    // Reused for the one view that needs a listener but is not stored on the fragment.
    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'tvRight'", TextView.class);
    target.activityStartAdMain = Utils.findRequiredViewAsType(source, R.id.activity_start_ad_main, "field 'activityStartAdMain'", LinearLayout.class);
    target.electInvoiceBtn = Utils.findRequiredViewAsType(source, R.id.elect_invoice_btn, "field 'electInvoiceBtn'", CheckedTextView.class);
    target.invoiceBtn = Utils.findRequiredViewAsType(source, R.id.invoice_btn, "field 'invoiceBtn'", CheckedTextView.class);
    target.btSecond = Utils.findRequiredViewAsType(source, R.id.second_btn, "field 'btSecond'", CheckedTextView.class);
    target.btThird = Utils.findRequiredViewAsType(source, R.id.third_btn, "field 'btThird'", CheckedTextView.class);
    target.objectType = Utils.findRequiredViewAsType(source, R.id.object_type, "field 'objectType'", RadioGroup.class);
    // The et_ fields are looked up as TextView, so an EditText with that id also matches, since
    // EditText extends TextView.
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'etCompany'", TextView.class);
    target.etShibieCode = Utils.findRequiredViewAsType(source, R.id.et_shibie_code, "field 'etShibieCode'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", TextView.class);
    target.etBankCode = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'etBankCode'", TextView.class);
    // btAlter, customVoice, selectGroup, rlAddress and openInvoiceHint are looked up as plain View
    // with no cast.
    target.btAlter = Utils.findRequiredView(source, R.id.bt_alter, "field 'btAlter'");
    target.customVoice = Utils.findRequiredView(source, R.id.custom_invoice, "field 'customVoice'");
    target.tabAddress = Utils.findRequiredViewAsType(source, R.id.tab_address, "field 'tabAddress'", TextTab.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
    target.addressDes = Utils.findRequiredViewAsType(source, R.id.address_des, "field 'addressDes'", TextView.class);
    target.selectGroup = Utils.findRequiredView(source, R.id.select_group, "field 'selectGroup'");
    target.btPerson = Utils.findRequiredViewAsType(source, R.id.object_type_1, "field 'btPerson'", RadioButton.class);
    target.rlAddress = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.openInvoiceHint = Utils.findRequiredView(source, R.id.open_invoice_hint, "field 'openInvoiceHint'");
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'emailTv'", TextView.class);
    // bill_note_tv is never assigned to a fragment field; only its listener matters, and the
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bill_note_tv, "method 'onBillClick'");
    view2131230874 = view;
    // DebouncingOnClickListener drops clicks that closely follow one it already handled, so a
    // quick double tap calls onBillClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here; a field added to the constructor
    // must be added here too, or the fragment keeps a view reference.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.activityStartAdMain = null;
    target.electInvoiceBtn = null;
    target.invoiceBtn = null;
    target.btSecond = null;
    target.btThird = null;
    target.objectType = null;
    target.etCompany = null;
    target.etShibieCode = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etBank = null;
    target.etBankCode = null;
    target.btAlter = null;
    target.customVoice = null;
    target.tabAddress = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressDes = null;
    target.selectGroup = null;
    target.btPerson = null;
    target.rlAddress = null;
    target.openInvoiceHint = null;
    target.addressLayout = null;
    target.emailLayout = null;
    target.emailTv = null;

    // Removing the listener drops the anonymous listener, which captures target, from the view;
    // then the stored view itself is released.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
