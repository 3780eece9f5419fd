/*
 * Binds the fragment's single WebView field in the constructor and clears it in unbind, which
 * throws if called twice. The view with that id must be a com.tencent.smtt.sdk WebView, not the
 * android.webkit one, or the lookup fails.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tencent.smtt.sdk.WebView;
import shop.much.yanwei.R;

public class GoodsDetailWebFragment_ViewBinding implements Unbinder {
    private GoodsDetailWebFragment target;

    @UiThread
    public GoodsDetailWebFragment_ViewBinding(final GoodsDetailWebFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view has another type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
