/*
 * Butter Knife binder that fills ArticleFragment's view and colour fields from a root view and
 * routes both buttons' clicks to onViewClickListenr. The constructor does every lookup at once and
 * unbind reverses them; the two stored View fields are kept only so unbind can detach the click
 * listeners it set.
 */
package shop.much.yanwei.architecture;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  private View view2131232466;

  private View view2131232590;

  @UiThread
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the field's description when the id is absent from the
    // layout, instead of leaving a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_lanmu_set, "field 'tvLanmuSet' and method 'onViewClickListenr'");
    target.tvLanmuSet = Utils.castView(view, R.id.tv_lanmu_set, "field 'tvLanmuSet'", YanweiTextView.class);
    view2131232466 = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a fast double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListenr(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClickListenr'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", YanweiTextView.class);
    view2131232590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListenr(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);

    // Colours are resolved once from the source view's context into plain ints, later used as the
    // tab title colours.
    final Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, R.color.jia_ge);
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // Calling unbind twice is an error rather than a no-op, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvLanmuSet = null;
    target.tvSearch = null;
    target.mMagicIndicator = null;

    // Removing the listeners drops the views' references back to the fragment through the click
    // callbacks.
    view2131232466.setOnClickListener(null);
    view2131232466 = null;
    view2131232590.setOnClickListener(null);
    view2131232590 = null;
  }
}
