// Replacement for the JiaoZiVideoPlayer 6.x class JZVideoPlayer, next to the served 7.4.2 (which
// renamed it Jzvd): the constant and statics the app uses, delegating to cn.jzvd.Jzvd.
package cn.jzvd;

public final class JZVideoPlayer {

    /** The 6.x name of Jzvd.SCREEN_NORMAL. */
    public static final int SCREEN_WINDOW_NORMAL = 0;

    private JZVideoPlayer() {
    }

    public static void goOnPlayOnResume() {
        Jzvd.goOnPlayOnResume();
    }

    public static void goOnPlayOnPause() {
        Jzvd.goOnPlayOnPause();
    }
}
