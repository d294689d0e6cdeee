// Stand-in for Baidu location's LocationClient (not on Maven Central): start() hands one fix to the
// registered listeners at once, on the caller's (main) thread, so a request the code sends after
// start() already carries it. The fix is the Java system property "doctorapp.location" ("lat,lng",
// default "30.2741,120.1551").
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        String[] fix = System.getProperty("doctorapp.location", "30.2741,120.1551").split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(fix[0].trim()));
        location.setLongitude(Double.parseDouble(fix[1].trim()));
        location.setLocType(BDLocation.TypeGpsLocation);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
        started = false;
    }
}
