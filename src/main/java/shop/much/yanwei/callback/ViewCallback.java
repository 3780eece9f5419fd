/*
 * Callback handing back a single view, typed as any View subclass T.
 */
package shop.much.yanwei.callback;

import android.view.View;

public interface ViewCallback<T extends View> {
    void callback(T view);
}
