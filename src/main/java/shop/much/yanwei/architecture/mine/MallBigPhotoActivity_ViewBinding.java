/*
 * Extends the base activity binding, so the base class's views are bound first and released last.
 * The one-argument constructor binds against the activity window's decor view. The other
 * constructor finds the pager, indicator and back title by id, failing if any is missing. unbind
 * clears these three fields, then calls super.unbind, and throws if the binding was already
 * released.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.PhotoViewPager;
import shop.much.yanwei.widget.YanweiTextView;

public class MallBigPhotoActivity_ViewBinding extends BaseWithEmptyActivity_ViewBinding {
  private MallBigPhotoActivity target;

  @UiThread
  public MallBigPhotoActivity_ViewBinding(MallBigPhotoActivity target) {
    // Uses the decor view so that lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallBigPhotoActivity_ViewBinding(MallBigPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'viewPager'", PhotoViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'tvIndicator'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", YanweiTextView.class);
  }

  @Override
  public void unbind() {
    MallBigPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndicator = null;
    target.titleBack = null;

    // Runs after this class's fields are cleared, so the base class releases its own views last.
    super.unbind();
  }
}
