/*
 * Butter Knife binding that finds each of the fragment's views by id in the given root view,
 * assigns it to the matching field, and clears those fields again in unbind.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.UploadFileView;

public class OrderMoreSaleFragment_ViewBinding implements Unbinder {
  private OrderMoreSaleFragment target;

  @UiThread
  public OrderMoreSaleFragment_ViewBinding(OrderMoreSaleFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, and the quoted field name appears in
    // that error message.
    target.uploadfileview = Utils.findRequiredViewAsType(source, R.id.uploadfileview, "field 'uploadfileview'", UploadFileView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    target.tab1Txt = Utils.findRequiredViewAsType(source, R.id.tab1_txt, "field 'tab1Txt'", TextView.class);
    target.tab2Txt = Utils.findRequiredViewAsType(source, R.id.tab2_txt, "field 'tab2Txt'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.goodsReturnSure = Utils.findRequiredViewAsType(source, R.id.goods_return_sure, "field 'goodsReturnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMoreSaleFragment target = this.target;
    // unbind works only once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view hierarchy is gone.
    target.uploadfileview = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab1Txt = null;
    target.tab2Txt = null;
    target.editText = null;
    target.goodsReturnSure = null;
  }
}
