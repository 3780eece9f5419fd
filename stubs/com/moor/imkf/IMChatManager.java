// Stand-in for the 7moor customer-service chat server (not served here): only the members the app calls.
// There is no chat server here, so the unread-message count the "server" holds is the one a run or test
// sets with IMChatManager.setUnreadCount(int); by default it is 0.
package com.moor.imkf;

import android.os.Handler;
import android.os.Looper;

/** Answers the unread-message count on the main thread, after the call returns. */
public class IMChatManager {

    private static final IMChatManager INSTANCE = new IMChatManager();
    private static int unreadCount;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Receives the number of unread customer-service messages. */
    public interface UnReadListener {
        void getUnRead(int count);
    }

    /** The unread count the server reports from now on. */
    public static synchronized void setUnreadCount(int count) {
        unreadCount = count;
    }

    private static synchronized int unreadCount() {
        return unreadCount;
    }

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    private IMChatManager() {
    }

    public void getMsgUnReadCountFromService(final UnReadListener listener) {
        final int count = unreadCount();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.getUnRead(count);
                }
            }
        });
    }
}
