/*
 * ButterKnife view binding for WriteCommentAdapter.ViewHolder: the constructor looks up each view
 * in the given root and stores it in the holder's matching field, and unbind sets those fields
 * back to null. Each typed lookup fails at once when its id is missing from the layout or the view
 * has a different type, so the layout and this field list must change together. Unbind may run
 * only once per binding; a second call throws.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.widget.UploadFileView;

public class WriteCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WriteCommentAdapter.ViewHolder target;

  @UiThread
  public WriteCommentAdapter$ViewHolder_ViewBinding(WriteCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description only appears in the exception thrown when the view is missing
    // or of the wrong type.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvAtitude = Utils.findRequiredViewAsType(source, R.id.tv_atitude, "field 'tvAtitude'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.uploadFileView = Utils.findRequiredViewAsType(source, R.id.uploadfileview, "field 'uploadFileView'", UploadFileView.class);
    target.rbBaozhuang = Utils.findRequiredViewAsType(source, R.id.rating_bar_baozhuang, "field 'rbBaozhuang'", RatingBar.class);
    target.tvBaozhuang = Utils.findRequiredViewAsType(source, R.id.tv_baozhuang, "field 'tvBaozhuang'", TextView.class);
    target.rbFahuo = Utils.findRequiredViewAsType(source, R.id.rating_bar_fahuo, "field 'rbFahuo'", RatingBar.class);
    target.tvFahuo = Utils.findRequiredViewAsType(source, R.id.tv_fahuo, "field 'tvFahuo'", TextView.class);
    target.rbZixun = Utils.findRequiredViewAsType(source, R.id.rating_bar_zixun, "field 'rbZixun'", RatingBar.class);
    target.tvZixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
    // topLine is declared as a plain View, so it is looked up without a type check.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails the null check above.
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGoodsTitle = null;
    target.ratingBar = null;
    target.tvAtitude = null;
    target.etContent = null;
    target.uploadFileView = null;
    target.rbBaozhuang = null;
    target.tvBaozhuang = null;
    target.rbFahuo = null;
    target.tvFahuo = null;
    target.rbZixun = null;
    target.tvZixun = null;
    target.topLine = null;
  }
}
