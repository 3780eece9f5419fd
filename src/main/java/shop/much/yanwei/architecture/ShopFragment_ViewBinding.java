/*
 * Connects a ShopFragment to its inflated layout. The constructor finds the four required views
 * and stores them in the fragment's fields, routes clicks on the search area and on the
 * all-channels button to onViewClicked, and reads the two tab colors from the source view's
 * context. unbind reverses this by nulling those fields and removing both listeners, and it may
 * run only once per binding.
 */
package shop.much.yanwei.architecture;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Holds the search-area view so unbind can remove its click listener; view2131230801 does the
   * same for the all-channels button.
   */
  private View view2131231618;

  private View view2131230801;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the layout lacks this view or the view has
    // another type.
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
    view2131231618 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_channel_btn, "method 'onViewClicked'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    // The colors are resolved here from the layout's context, so the fragment's fields hold final
    // color values, not resource ids.
    target.tabSelectColor = ContextCompat.getColor(context, R.color.jia_ge);
    target.tabNormalColor = ContextCompat.getColor(context, R.color.mall_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind call throws instead of silently working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStatusView = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mSearchLayout = null;

    view2131231618.setOnClickListener(null);
    view2131231618 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
