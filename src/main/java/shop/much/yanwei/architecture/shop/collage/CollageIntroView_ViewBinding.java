/*
 * Links CollageIntroView's collageIntro method to taps on collage_intro_web and removes that link
 * in unbind.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class CollageIntroView_ViewBinding implements Unbinder {
  private CollageIntroView target;

  private View collageIntroWeb;

  @UiThread
  public CollageIntroView_ViewBinding(final CollageIntroView target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated view has no collage_intro_web.
    view = Utils.findRequiredView(source, R.id.collage_intro_web, "method 'collageIntro'");
    collageIntroWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collageIntro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    collageIntroWeb.setOnClickListener(null);
    collageIntroWeb = null;
  }
}
