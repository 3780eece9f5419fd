/*
 * Orientation callback with separate landscape and portrait methods, each given the Configuration.
 */
package shop.much.yanwei.callback.listener;

import android.content.res.Configuration;

public interface OnOrientationListener {
    void orientationLandScape(Configuration configuration);

    void orientationPortrait(Configuration configuration);
}
