/*
 * Connects GoodsSearchResultFragment's view fields to the inflated layout and sends taps on the
 * search key and the back icon to onViewClicked. The constructor looks up six views in source,
 * stores them in the fragment, and keeps the two clickable views in its own fields. unbind()
 * clears the fragment's fields, detaches both listeners and forgets the target, so a second call
 * throws IllegalStateException.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;

public class GoodsSearchResultFragment_ViewBinding implements Unbinder {
  private GoodsSearchResultFragment target;

  /**
   * Kept so unbind() can remove the click listener from the search key view.
   */
  private View view2131232591;

  /**
   * Kept so unbind() can remove the click listener from the back icon.
   */
  private View view2131231479;

  @UiThread
  public GoodsSearchResultFragment_ViewBinding(final GoodsSearchResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_search_key, "field 'tvSearchKey' and method 'onViewClicked'");
    target.tvSearchKey = Utils.castView(view, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
    view2131232591 = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'viewBlack'");
    target.llShowGuide = Utils.findRequiredViewAsType(source, R.id.view_guide, "field 'llShowGuide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231479 = view;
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
    GoodsSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchKey = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.viewBlack = null;
    target.llShowGuide = null;
    target.ivBack = null;

    // Detaching the listeners stops these views from calling into the fragment after unbinding.
    view2131232591.setOnClickListener(null);
    view2131232591 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
  }
}
