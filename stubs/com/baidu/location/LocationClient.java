// Stand-in for the Baidu location service (not served here): only the members the app calls.
// There is no Baidu service or positioning here, so a started client reports the location a run or test
// sets with LocationClient.setLocation(BDLocation); with none set it reports a BDLocation whose
// locType is TypeCriteriaException (no fix) and whose coordinates are Double.MIN_VALUE.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * After {@link #start()} the registered listeners get the current location on the main thread,
 * once, or again every scanSpan milliseconds when the option's scan span is 1000 or more, until
 * {@link #stop()}. Each listener gets its own copy of the location.
 */
public class LocationClient {

    private static BDLocation current;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener l : listeners) {
                if (!started) {
                    return;
                }
                l.onReceiveLocation(new BDLocation(location));
            }
            int span = option.getScanSpan();
            if (started && span >= 1000) {
                mainHandler.postDelayed(this, span);
            }
        }
    };

    /** The location every client reports from now on; {@code null} means no fix. */
    public static synchronized void setLocation(BDLocation location) {
        current = location != null ? new BDLocation(location) : null;
    }

    private static synchronized BDLocation currentLocation() {
        if (current != null) {
            return new BDLocation(current);
        }
        BDLocation none = new BDLocation();
        none.setLocType(BDLocation.TypeCriteriaException);
        return none;
    }

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Takes effect for reports made after the call (the app sets it before start()). */
    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }
}
