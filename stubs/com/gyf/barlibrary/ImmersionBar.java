// Replacement for ImmersionBar 2.x (not served here): keeps the settings per Activity or support
// Fragment and, on init(), applies what the Window API allows: status bar colour, light status
// bar icons, drawing behind the status bar, fitsSystemWindows on the content root and a
// status-bar-high top padding on a title bar view.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();
    private static final Map<View, Boolean> PADDED_TITLE_BARS = new WeakHashMap<>();

    // Weak, so that the map's value does not keep its own key alive.
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private int statusBarColorRes;
    private boolean statusBarColorSet;
    private boolean transparentStatusBar;
    private boolean darkFont;
    private float darkFontAlpha;
    private Boolean fitsSystemWindows;
    /**
     * init() never reads this flag and never touches the navigation bar in this stub; the flag is
     * only kept and read back through isNavigationBarEnable. In ImmersionBar, init also colours
     * the navigation bar when this flag is on.
     */
    private boolean navigationBarEnable = true;
    private int titleBarId;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity, null);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    public static ImmersionBar with(Fragment fragment) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(fragment);
            if (bar == null) {
                bar = new ImmersionBar(null, fragment);
                BARS.put(fragment, bar);
            }
            return bar;
        }
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        this.transparentStatusBar = true;
        this.statusBarColorSet = false;
        return this;
    }

    /** Takes a colour resource id (android.R.color.white and the like). */
    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColorRes = colorRes;
        this.statusBarColorSet = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark, float alphaIfUnsupported) {
        this.darkFont = dark;
        this.darkFontAlpha = alphaIfUnsupported;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        this.navigationBarEnable = enable;
        return this;
    }

    public boolean isNavigationBarEnable() {
        return navigationBarEnable;
    }

    public ImmersionBar titleBar(int viewId) {
        this.titleBarId = viewId;
        return this;
    }

    /** Clears the earlier settings of this Activity/Fragment. */
    public ImmersionBar reset() {
        statusBarColorRes = 0;
        statusBarColorSet = false;
        transparentStatusBar = false;
        darkFont = false;
        darkFontAlpha = 0f;
        fitsSystemWindows = null;
        navigationBarEnable = true;
        titleBarId = 0;
        return this;
    }

    public void init() {
        Fragment fragment = this.fragment.get();
        Activity host = fragment != null ? fragment.getActivity() : activity.get();
        if (host == null || host.getWindow() == null) {
            return;
        }
        Window window = host.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();

        Integer color = null;
        if (statusBarColorSet) {
            color = ContextCompat.getColor(host, statusBarColorRes);
        } else if (transparentStatusBar) {
            color = Color.TRANSPARENT;
        }
        if (transparentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (darkFont && color != null) {
            color = blendWithBlack(color, darkFontAlpha);
        }
        decor.setSystemUiVisibility(flags);
        if (color != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

        if (fitsSystemWindows != null) {
            ViewGroup content = host.findViewById(android.R.id.content);
            View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (root != null) {
                root.setFitsSystemWindows(fitsSystemWindows);
                root.requestApplyInsets();
            }
        }

        if (titleBarId != 0) {
            View scope = fragment != null ? fragment.getView() : null;
            View titleBar = scope != null ? scope.findViewById(titleBarId) : host.findViewById(titleBarId);
            if (titleBar != null) {
                padTitleBar(host, titleBar);
            }
        }
    }

    /** Drops the state kept for this Activity/Fragment. */
    public void destroy() {
        synchronized (BARS) {
            Fragment fragment = this.fragment.get();
            BARS.remove(fragment != null ? fragment : activity.get());
        }
    }

    private static void padTitleBar(Activity host, View titleBar) {
        synchronized (PADDED_TITLE_BARS) {
            if (PADDED_TITLE_BARS.containsKey(titleBar)) {
                return;
            }
            PADDED_TITLE_BARS.put(titleBar, Boolean.TRUE);
        }
        int statusBarHeight = statusBarHeight(host);
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private static int statusBarHeight(Activity host) {
        int id = host.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? host.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int blendWithBlack(int color, float alpha) {
        float keep = 1f - alpha;
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
