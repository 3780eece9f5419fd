/*
 * Connects an ArticleShareFragment to its inflated views. The constructor looks up five text views
 * and a horizontal list by id and stores them in the fragment's fields. It also puts a debounced
 * click handler on one view, which forwards clicks to the fragment's onViewClickListener, and
 * reads two colors. unbind releases those references after the constructor has run, and a second
 * call throws.
 */
package shop.much.yanwei.architecture.article;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.HorizontialListView;

public class ArticleShareFragment_ViewBinding implements Unbinder {
  private ArticleShareFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view that received it.
   */
  private View viewKongbai;

  @UiThread
  public ArticleShareFragment_ViewBinding(final ArticleShareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.button_down = Utils.findRequiredViewAsType(source, R.id.center_button_down_text, "field 'button_down'", TextView.class);
    target.font1 = Utils.findRequiredViewAsType(source, R.id.font_1, "field 'font1'", TextView.class);
    target.font2 = Utils.findRequiredViewAsType(source, R.id.font_2, "field 'font2'", TextView.class);
    target.font3 = Utils.findRequiredViewAsType(source, R.id.font_3, "field 'font3'", TextView.class);
    target.font4 = Utils.findRequiredViewAsType(source, R.id.font_4, "field 'font4'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.center_button_gridview, "field 'gridview'", HorizontialListView.class);
    View view = Utils.findRequiredView(source, R.id.view_kongbai, "method 'onViewClickListener'");
    viewKongbai = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so onViewClickListener is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    // The colors are resolved through the source view's context, so they follow that context's
    // resource configuration; being ints, they are not reset in unbind.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorRed = ContextCompat.getColor(context, R.color.mall_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleShareFragment target = this.target;
    // target is cleared first, so a repeated unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_down = null;
    target.font1 = null;
    target.font2 = null;
    target.font3 = null;
    target.font4 = null;
    target.gridview = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewKongbai.setOnClickListener(null);
    viewKongbai = null;
  }
}
