/*
 * Connects ImagePreviewFragement's pager, page indicator and download button to the views in its
 * layout, and sends button clicks to the fragment's onClick. Binding is done once, in the
 * constructor, on the UI thread; unbind clears those fields and the click listener, and may be
 * called only once.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.PhotoViewPager;

public class ImagePreviewFragement_ViewBinding implements Unbinder {
  private ImagePreviewFragement target;

  /**
   * Held so unbind can still detach the click listener after the fragment's btDowland field has
   * been nulled.
   */
  private View btDowlandView;

  @UiThread
  public ImagePreviewFragement_ViewBinding(final ImagePreviewFragement target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'viewPager'", PhotoViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'tvIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_downland, "field 'btDowland' and method 'onClick'");
    target.btDowland = Utils.castView(view, R.id.bt_downland, "field 'btDowland'", TextView.class);
    btDowlandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewFragement target = this.target;
    // A second call finds target already nulled by the first, and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndicator = null;
    target.btDowland = null;

    btDowlandView.setOnClickListener(null);
    btDowlandView = null;
  }
}
