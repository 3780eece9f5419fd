// Stand-in for the Alibaba number-auth (one-key login) SDK's custom-layout delegate (not served here):
// only the members the app calls.
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

/**
 * Binds a layout the app adds to the login page. Once the layout is inflated the SDK attaches it
 * and calls {@link #onViewCreated(View)}; {@link #findViewById(int)} then searches that layout.
 */
public abstract class AbstractPnsViewDelegate {

    private View rootView;
    private Context context;

    public abstract void onViewCreated(View view);

    /** Called by the SDK with the inflated layout, before {@link #onViewCreated(View)}. */
    public void attach(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public View findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }
}
