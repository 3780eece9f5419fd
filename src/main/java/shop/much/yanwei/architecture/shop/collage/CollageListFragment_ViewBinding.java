/*
 * Binds CollageListFragment's annotated fields to a view tree. The constructor looks up each
 * required view by id and resolves the two colors. unbind releases the view references so that the
 * fragment no longer holds the view tree.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.Banner;
import shop.much.yanwei.widget.YanweiTextView;

public class CollageListFragment_ViewBinding implements Unbinder {
  private CollageListFragment target;

  @UiThread
  public CollageListFragment_ViewBinding(CollageListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type, so a layout change surfaces at bind time.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tvBack'", YanweiTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.mall_banner, "field 'banner'", Banner.class);
    target.ivMypt = Utils.findRequiredViewAsType(source, R.id.iv_my_pt, "field 'ivMypt'", ImageView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_Banner, "field 'rlBanner'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Colors are resolved once from the source view's context; later theme changes are not picked
    // up.
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, R.color.jia_ge);
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollageListFragment target = this.target;
    // A binding can be released only once; a second unbind throws. Only the view fields are
    // nulled, and the color ints stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.viewPager = null;
    target.banner = null;
    target.ivMypt = null;
    target.rlBanner = null;
    target.magicIndicator = null;
  }
}
