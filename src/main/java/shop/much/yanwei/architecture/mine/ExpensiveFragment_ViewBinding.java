/*
 * Copies views and colors from a fragment's inflated layout into the fields of an
 * ExpensiveFragment. The constructor looks up the indicator and the pager by id and fails if
 * either is missing or of the wrong type. It then resolves two colors through the source view's
 * context. unbind nulls only the two view fields, since the colors are plain ints.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;

public class ExpensiveFragment_ViewBinding implements Unbinder {
  private ExpensiveFragment target;

  @UiThread
  public ExpensiveFragment_ViewBinding(ExpensiveFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_exp_vp, "field 'mViewPager'", ViewPager.class);
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, R.color.jia_ge);
    target.colorBlack = ContextCompat.getColor(context, R.color.color_666);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensiveFragment target = this.target;
    // A binding can be released only once, because the first call clears target and a second call
    // finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
