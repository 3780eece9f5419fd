/*
 * Binds MallColumnFragment's annotated fields to views of the inflated layout and resolves its two
 * colours; Utils fails if a required view is missing or has the wrong type. The back view gets a
 * click listener that forwards to onIconsClick, and it is kept in view2131231623 so unbind can
 * detach that listener. unbind can run once: it clears the target and its view fields.
 */
package shop.much.yanwei.architecture.goodClassify;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class MallColumnFragment_ViewBinding implements Unbinder {
  private MallColumnFragment target;

  private View view2131231623;

  @UiThread
  public MallColumnFragment_ViewBinding(final MallColumnFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'tvBack' and method 'onIconsClick'");
    target.tvBack = Utils.castView(view, R.id.title_back, "field 'tvBack'", YanweiTextView.class);
    view2131231623 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one double
    // tap does not pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIconsClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    target.ryTabs = Utils.findRequiredViewAsType(source, R.id.ry_tabs, "field 'ryTabs'", RecyclerView.class);
    target.ryGoods = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'ryGoods'", RecyclerView.class);
    target.refreshableView = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'refreshableView'", PtrClassicFrameLayout.class);

    Context context = source.getContext();
    // Colours are read once from the source view's context; unbind leaves them in place as plain
    // ints.
    target.colorGrey = ContextCompat.getColor(context, R.color.mall_grey_1);
    target.colorBlue = ContextCompat.getColor(context, R.color.mall_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the null check and throws
    // IllegalStateException.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.ryTabs = null;
    target.ryGoods = null;
    target.refreshableView = null;

    view2131231623.setOnClickListener(null);
    view2131231623 = null;
  }
}
