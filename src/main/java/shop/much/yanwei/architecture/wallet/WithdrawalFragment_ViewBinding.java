/*
 * Wires WithdrawalFragment to its layout. The constructor looks up nine required views by id and
 * stores them in the fragment's fields. Five of them also get a debounced click listener that
 * forwards the clicked view to onViewClick. unbind undoes this by clearing the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package shop.much.yanwei.architecture.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

/**
 * source must contain every id looked up here; a missing id, or a view of another type, throws
 * with the quoted field or method name in the message.
 */
public class WithdrawalFragment_ViewBinding implements Unbinder {
  private WithdrawalFragment target;

  /**
   * Each view field keeps one clickable view so that unbind can later remove its listener.
   */
  private View view2131232757;

  private View view2131231802;

  private View view2131230748;

  private View view2131230806;

  private View view2131230853;

  @UiThread
  public WithdrawalFragment_ViewBinding(final WithdrawalFragment target, View source) {
    this.target = target;

    View view;
    target.mAliyNameEt = Utils.findRequiredViewAsType(source, R.id.aliy_name_et, "field 'mAliyNameEt'", EditText.class);
    target.mAliyAccountEt = Utils.findRequiredViewAsType(source, R.id.aliy_account_et, "field 'mAliyAccountEt'", EditText.class);
    target.mWithdrawlBalanceEt = Utils.findRequiredViewAsType(source, R.id.withdrawl_balance_et, "field 'mWithdrawlBalanceEt'", EditText.class);
    target.mWithdrawlTv = Utils.findRequiredViewAsType(source, R.id.withdrawlBalance_tv, "field 'mWithdrawlTv'", TextView.class);
    // Each clickable view is found once as a plain View, kept for unbind, then cast to its field
    // type; the cast is what reports a wrong view type for that id.
    view = Utils.findRequiredView(source, R.id.all_withdrawl_btn, "field 'mAllWithdrawlBtn' and method 'onViewClick'");
    target.mAllWithdrawlBtn = Utils.castView(view, R.id.all_withdrawl_btn, "field 'mAllWithdrawlBtn'", TextView.class);
    view2131230806 = view;
    // Every listener passes on the clicked view, not an id, because onViewClick switches on
    // view.getId(); debouncing drops a second tap that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawl_btn, "field 'mButton' and method 'onViewClick'");
    target.mButton = Utils.castView(view, R.id.withdrawl_btn, "field 'mButton'", TextView.class);
    view2131232757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_close_bt, "field 'nameCloseBtn' and method 'onViewClick'");
    target.nameCloseBtn = Utils.castView(view, R.id.name_close_bt, "field 'nameCloseBtn'", ImageView.class);
    view2131231802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_close_bt, "field 'accountCloseBtn' and method 'onViewClick'");
    target.accountCloseBtn = Utils.castView(view, R.id.account_close_bt, "field 'accountCloseBtn'", ImageView.class);
    view2131230748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_close_bt, "field 'balanceCloseBtn' and method 'onViewClick'");
    target.balanceCloseBtn = Utils.castView(view, R.id.balance_close_bt, "field 'balanceCloseBtn'", ImageView.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalFragment target = this.target;
    // A second unbind finds target null and throws before anything is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyNameEt = null;
    target.mAliyAccountEt = null;
    target.mWithdrawlBalanceEt = null;
    target.mWithdrawlTv = null;
    target.mAllWithdrawlBtn = null;
    target.mButton = null;
    target.nameCloseBtn = null;
    target.accountCloseBtn = null;
    target.balanceCloseBtn = null;

    // Detaching the listeners matters because each anonymous listener captures target, so a view
    // would otherwise still point at the fragment.
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131232757.setOnClickListener(null);
    view2131232757 = null;
    view2131231802.setOnClickListener(null);
    view2131231802 = null;
    view2131230748.setOnClickListener(null);
    view2131230748 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
  }
}
