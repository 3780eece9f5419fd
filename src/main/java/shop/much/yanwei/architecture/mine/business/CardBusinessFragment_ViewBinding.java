/*
 * Fills the fragment's annotated fields from its layout and clears them again. The constructor
 * looks up the WebView and three title views by id and resolves the two colors, and unbind sets
 * the view fields back to null.
 */
package shop.much.yanwei.architecture.mine.business;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class CardBusinessFragment_ViewBinding implements Unbinder {
  private CardBusinessFragment target;

  @UiThread
  public CardBusinessFragment_ViewBinding(CardBusinessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if a view id is missing or the
    // view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_card_webview, "field 'mWebView'", WebView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tvBack'", YanweiTextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'tvRight'", YanweiTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);

    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorRed = ContextCompat.getColor(context, R.color.mall_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBusinessFragment target = this.target;
    // A second unbind throws because target was already cleared. The int color fields are left
    // unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvBack = null;
    target.tvRight = null;
    target.tvTitle = null;
  }
}
