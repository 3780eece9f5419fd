// Stand-in for the Baidu search SDK's reverse-geocoding result (not served here): only the members the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/** The places found around a position; {@link #getPoiList()} is null when nothing was found. */
public class ReverseGeoCodeResult {

    private final LatLng location;
    private final List<PoiInfo> poiList;

    public ReverseGeoCodeResult(LatLng location, List<PoiInfo> poiList) {
        this.location = location;
        this.poiList = poiList;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
