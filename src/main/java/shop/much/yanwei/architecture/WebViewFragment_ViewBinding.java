/*
 * Binds the web view fragment's layout. The constructor looks up each required view by ID, stores
 * it in the fragment's fields, and sends clicks on the back and close title views to
 * onViewClicked. unbind undoes this by nulling those fields and removing both click listeners, and
 * it may run only once per binding.
 */
package shop.much.yanwei.architecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import shop.much.yanwei.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private WebViewFragment target;

  /**
   * Kept so that unbind can remove the back listener after the fragment's own field has been
   * nulled.
   */
  private View titleBackView;

  private View titleCloseView;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // A required lookup throws if source has no view with the ID, so a layout without these views
    // fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while another is still being handled.
    // onViewClicked receives the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_close, "field 'titleClose' and method 'onViewClicked'");
    target.titleClose = Utils.castView(view, R.id.title_close, "field 'titleClose'", TextView.class);
    titleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.titleBack = null;
    target.titleClose = null;
    target.titleContent = null;
    target.titleRight = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // fragment through their listeners.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleCloseView.setOnClickListener(null);
    titleCloseView = null;
  }
}
