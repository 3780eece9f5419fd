/*
 * Looks up each view that OrderLogisticsFragment declares with @BindView in the inflated layout,
 * by id, and assigns it to the matching field; unbind later nulls those fields.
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

public class OrderLogisticsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as released.
   */
  private OrderLogisticsFragment target;

  @UiThread
  public OrderLogisticsFragment_ViewBinding(OrderLogisticsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the field name is used in the error message.
    target.uploadfileview = Utils.findRequiredViewAsType(source, R.id.uploadfileview, "field 'uploadfileview'", UploadFileView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    target.tab1Txt = Utils.findRequiredViewAsType(source, R.id.tab1_txt, "field 'tab1Txt'", TextView.class);
    target.etIndicator = Utils.findRequiredViewAsType(source, R.id.et_indicator, "field 'etIndicator'", TextView.class);
    target.tab2Txt = Utils.findRequiredViewAsType(source, R.id.tab2_txt, "field 'tab2Txt'", EditText.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.goodsReturnSure = Utils.findRequiredViewAsType(source, R.id.goods_return_sure, "field 'goodsReturnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views of the released layout.
    target.uploadfileview = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab1Txt = null;
    target.etIndicator = null;
    target.tab2Txt = null;
    target.editText = null;
    target.goodsReturnSure = null;
  }
}
