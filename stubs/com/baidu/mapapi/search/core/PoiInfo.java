// Stand-in for the Baidu search SDK's point of interest (not served here): only the members the app calls,
// plus setters a run or test uses to fill the GeoCoder's table.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A named place with its address and position. */
public class PoiInfo {

    private String name;
    private String address;
    private LatLng location;

    public PoiInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
