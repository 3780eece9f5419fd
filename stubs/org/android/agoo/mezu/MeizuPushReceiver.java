// Stand-in for Umeng/agoo's Meizu push receiver (not served here): the app's MeizuTestReceiver extends it.
// No Meizu push service exists here to send it anything, so a broadcast it does receive is ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
