// Stand-in for the Baidu location SDK's listener (not served here): what the app's LocationHelper registers.
package com.baidu.location;

/** Receives the location answers of a started {@link LocationClient}. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
