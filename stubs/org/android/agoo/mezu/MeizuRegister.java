// Stand-in for Umeng/agoo's Meizu push channel (not served here): only the members the app calls.
// There is no Meizu push service here, so registering does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        // No Meizu push service to register with.
    }
}
