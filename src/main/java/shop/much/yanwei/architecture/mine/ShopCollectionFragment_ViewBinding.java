/*
 * Connects three views of ShopCollectionFragment's layout, the back button, the right title and
 * the delete button, to the fragment's onViewClicked through debounced click listeners. unbind
 * removes those listeners and releases the fragment.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class ShopCollectionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShopCollectionFragment target;

  /**
   * Each bound view is kept so unbind can remove its listener later.
   */
  private View view2131232241;

  private View view2131232247;

  private View view2131232368;

  @UiThread
  public ShopCollectionFragment_ViewBinding(final ShopCollectionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted text names the
    // method that needed the view, for that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131232241 = view;
    // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
    // thread, runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    view2131232247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131232368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    view2131232241.setOnClickListener(null);
    view2131232241 = null;
    view2131232247.setOnClickListener(null);
    view2131232247 = null;
    view2131232368.setOnClickListener(null);
    view2131232368 = null;
  }
}
