/*
 * Copies views from an inflated root into the fields of an AplyExpFragment and clears them again,
 * following Butter Knife's Unbinder contract. The constructor runs on the UI thread once the
 * layout exists, and unbind() releases the same eleven fields when the view goes away; it can
 * succeed only once per binding.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.RoundImageView;
import shop.much.yanwei.widget.UploadFileViewNew;

public class AplyExpFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks this binding as used up.
   */
  private AplyExpFragment target;

  @UiThread
  public AplyExpFragment_ViewBinding(AplyExpFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if source has no view with
    // this id or the view is not of the given class. A layout that drops one of these ids
    // therefore fails here at bind time, not at first use.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", RoundImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_goods_url, "field 'etUrl'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvGuiGe = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuiGe'", TextView.class);
    target.uploadFileView = Utils.findRequiredViewAsType(source, R.id.uploadfileview, "field 'uploadFileView'", UploadFileViewNew.class);
    target.ivExample1 = Utils.findRequiredViewAsType(source, R.id.iv_example1, "field 'ivExample1'", ImageView.class);
    target.ivExample2 = Utils.findRequiredViewAsType(source, R.id.iv_example2, "field 'ivExample2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AplyExpFragment target = this.target;
    // A second unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGoodsTitle = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;
    target.etUrl = null;
    target.etReason = null;
    target.tvSubmit = null;
    target.tvGuiGe = null;
    target.uploadFileView = null;
    target.ivExample1 = null;
    target.ivExample2 = null;
  }
}
