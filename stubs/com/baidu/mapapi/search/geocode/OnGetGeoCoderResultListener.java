// Stand-in for the Baidu search SDK's geocoder listener (not served here): only the members the app calls.
package com.baidu.mapapi.search.geocode;

/** Receives the answers of a {@link GeoCoder}, on the main thread. */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
