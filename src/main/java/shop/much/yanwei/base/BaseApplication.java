/*
 * onCreate stores the application in a static field; getAppContext returns null until that has
 * run, and subclasses that override onCreate must call super.
 */
package shop.much.yanwei.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no Activity at hand.
 */
public abstract class BaseApplication extends Application {

    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = this;
    }
}
