// Stand-in for Umeng/agoo's Huawei push channel (not served here): only the members the app calls.
// There is no Huawei push service here, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
        // No Huawei push service to register with.
    }
}
