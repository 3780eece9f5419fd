// Stand-in for the Umeng share SDK's global switches (not served here): only the members the app calls.
package com.umeng.socialize;

public class Config {

    private static boolean miniPreView;

    /** Mini-program cards shared from now on open the preview (trial) version of the mini program. */
    public static synchronized void setMiniPreView() {
        miniPreView = true;
    }

    public static synchronized boolean isMiniPreView() {
        return miniPreView;
    }
}
