/*
 * Copies the views of an AplyExpIngFragment's layout into its fields and releases them again,
 * following Butter Knife's Unbinder contract. The constructor runs on the UI thread with the
 * inflated root. Each lookup throws IllegalStateException naming the field if the id is missing or
 * the view is of another class. unbind() nulls the same sixteen fields and can succeed only once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.RoundImageView;

public class AplyExpIngFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is live; unbind() clears it.
   */
  private AplyExpIngFragment target;

  @UiThread
  public AplyExpIngFragment_ViewBinding(AplyExpIngFragment target, View source) {
    this.target = target;

    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", RoundImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    // tv_url is looked up as an EditText, and tv_screen further down as a LinearLayout. The class
    // given must match the view in the layout, or binding fails.
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // Some field names differ from their ids: tv_state_name fills tvReasonName and ry_scrren fills
    // ryScreen, so renaming an id means changing the lookup here.
    target.tvReasonName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvReasonName'", TextView.class);
    target.ryPics = Utils.findRequiredViewAsType(source, R.id.ry_pics, "field 'ryPics'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvGuiGe = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuiGe'", TextView.class);
    target.ryScreen = Utils.findRequiredViewAsType(source, R.id.ry_scrren, "field 'ryScreen'", RecyclerView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AplyExpIngFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind() hit the guard above.
    this.target = null;

    // From here on the fragment's view fields are null, so code that uses them has to run only
    // while the binding is live.
    target.ivGoodsPic = null;
    target.tvGoodsTitle = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;
    target.tvState = null;
    target.tvApplyTime = null;
    target.tvUrl = null;
    target.tvContent = null;
    target.llReason = null;
    target.tvReason = null;
    target.tvReasonName = null;
    target.ryPics = null;
    target.tvSubmit = null;
    target.tvGuiGe = null;
    target.ryScreen = null;
    target.tvScreen = null;
  }
}
