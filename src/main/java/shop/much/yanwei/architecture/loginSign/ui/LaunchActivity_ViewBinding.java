/*
 * Connects `LaunchActivity` to its layout. It looks up the ad image and the skip ring, assigns
 * them to the activity's fields, and sends clicks on either view to `onClick`. `unbind` reverses
 * this by clearing the fields and listeners.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.SkipAdCircle;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;

    private View imStartAdView;
    private View skipCircleView;

    @UiThread
    public LaunchActivity_ViewBinding(LaunchActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if the id is missing, and the description names the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.im_start_ad, "field 'imStartAd' and method 'onClick'");
        target.imStartAd = Utils.castView(view, R.id.im_start_ad, "field 'imStartAd'", ImageView.class);
        imStartAdView = view;
        // A debouncing listener ignores a second tap that follows too quickly, so one tap cannot
        // run `onClick` twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_circle, "field 'skipAdCircle' and method 'onClick'");
        target.skipAdCircle = Utils.castView(view, R.id.skip_circle, "field 'skipAdCircle'", SkipAdCircle.class);
        skipCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LaunchActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is why the activity's handler checks `skipAdCircle` for null before
        // using it.
        target.imStartAd = null;
        target.skipAdCircle = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        imStartAdView.setOnClickListener(null);
        imStartAdView = null;
        skipCircleView.setOnClickListener(null);
        skipCircleView = null;
    }
}
