// Stand-in for the Baidu geocoding service (not served here): only the members the app calls.
// There is no map server here, so reverse geocoding looks up a table of places that a run or test fills
// with GeoCoder.addPoi(PoiInfo) (each with its location) and empties with GeoCoder.clearPois(); when no
// place lies within the radius the answer is "no result" (getPoiList() == null).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reverse geocoding answers, on the main thread after the call returns, with the table's places
 * within the option's radius of its location, nearest first, cut to the requested page. After
 * {@link #destroy()} (which is safe inside the callback) nothing more is delivered.
 */
public class GeoCoder {

    private static final List<PoiInfo> TABLE = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    /** Adds a place to the table every GeoCoder searches; its location must be set. */
    public static synchronized void addPoi(PoiInfo poi) {
        if (poi == null || poi.getLocation() == null) {
            throw new IllegalArgumentException("a PoiInfo with a location is needed");
        }
        TABLE.add(poi);
    }

    /** Empties the table of places. */
    public static synchronized void clearPois() {
        TABLE.clear();
    }

    private static synchronized List<PoiInfo> table() {
        return new ArrayList<>(TABLE);
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    private GeoCoder() {
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts a search; false when the coder is destroyed or the option has no location. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.getLocation() == null) {
            return false;
        }
        final LatLng center = option.getLocation();
        final List<PoiInfo> found = search(center, option.getRadius(), option.getPageSize(), option.getPageNum());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(center, found.isEmpty() ? null : found));
                }
            }
        });
        return true;
    }

    private static List<PoiInfo> search(final LatLng center, int radius, int pageSize, int pageNum) {
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo poi : table()) {
            if (distanceMetres(center, poi.getLocation()) <= radius) {
                near.add(poi);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distanceMetres(center, a.getLocation()), distanceMetres(center, b.getLocation()));
            }
        });
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.max(0, pageNum) * size;
        if (from >= near.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(near.subList(from, Math.min(near.size(), from + size)));
    }

    /** Great-circle distance in metres. */
    private static double distanceMetres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
