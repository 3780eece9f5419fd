// Stand-in for Umeng/agoo's Xiaomi push channel (not served here): only the members the app calls.
// There is no Xiaomi push service here, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        // No Xiaomi push service to register with.
    }
}
