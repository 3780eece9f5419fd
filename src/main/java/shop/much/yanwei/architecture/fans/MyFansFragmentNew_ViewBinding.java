/*
 * ButterKnife binding for MyFansFragmentNew. The constructor looks up views in source by id,
 * stores them in the fragment's fields, and routes three clickable views to onViewClickListener.
 * unbind then nulls those fields and removes the listeners. It can run only once, after the
 * constructor.
 */
package shop.much.yanwei.architecture.fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class MyFansFragmentNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  private MyFansFragmentNew target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View allFansBtnView;

  private View lyQueryFansView;

  private View tvStrategyView;

  @UiThread
  public MyFansFragmentNew_ViewBinding(final MyFansFragmentNew target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing from source or the view has a different type.
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.fans_count_tv, "field 'mFansCountTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    View view;
    // The same local view is reused for each clickable: it is looked up, cast into the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.all_fans_btn, "field 'allFansBtn' and method 'onViewClickListener'");
    target.allFansBtn = Utils.castView(view, R.id.all_fans_btn, "field 'allFansBtn'", TextView.class);
    allFansBtnView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap does
    // not start a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_query_fans, "field 'mMoreBtn' and method 'onViewClickListener'");
    target.mMoreBtn = Utils.castView(view, R.id.ly_query_fans, "field 'mMoreBtn'", LinearLayout.class);
    lyQueryFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    // tv_strategy has no field in the fragment and gets only the click wiring.
    view = Utils.findRequiredView(source, R.id.tv_strategy, "method 'onViewClickListener'");
    tvStrategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansFragmentNew target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFansCountTv = null;
    target.mEmptyView = null;
    target.allFansBtn = null;
    target.mRecyclerView = null;
    target.mMoreBtn = null;

    // Removing listeners drops the anonymous listeners that reference the fragment, so the views
    // no longer hold it.
    allFansBtnView.setOnClickListener(null);
    allFansBtnView = null;
    lyQueryFansView.setOnClickListener(null);
    lyQueryFansView = null;
    tvStrategyView.setOnClickListener(null);
    tvStrategyView = null;
  }
}
