// Stand-in for the Baidu Location SDK's LocationClient, backed by Android's LocationManager:
// start() delivers the newest last-known fix of the GPS (if enabled in the option) and network
// providers, and listens to those providers for new fixes (until the first one when the scan
// span is below 1000 ms, else until stop()). Fixes reach the listeners on the main thread, with
// an address text built from the coordinates when the option asks for one. Without location
// permission nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Everything turns on started. start() does nothing while it is true. deliver drops fixes once
 * stop() has cleared it, and stop() also cancels a cached fix that is posted but not yet
 * delivered. With a scan span under 1000 ms, the first fix delivered calls stop() before the
 * listeners run, so that span gets exactly one callback.
 */
public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        Location best = null;
        try {
            for (String provider : providers) {
                if (!lm.getAllProviders().contains(provider)) {
                    continue;
                }
                Location last = lm.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            // In one-shot mode a cached fix is enough, so no updates are requested. For example,
            // scanSpan 0 with a cached network fix delivers only that fix, while scanSpan 0 with
            // no cache waits for the first live fix.
            if (best == null || option.scanSpan >= 1000) {
                for (String provider : providers) {
                    if (lm.getAllProviders().contains(provider)) {
                        lm.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f,
                                androidListener, Looper.getMainLooper());
                    }
                }
            }
        } catch (SecurityException e) {
            return;
        }
        if (best != null) {
            final Location fix = best;
            handler.post(() -> deliver(fix));
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(androidListener);
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (option.scanSpan < 1000) {
            stop();
        }
        BDLocation bd = new BDLocation();
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        if (option.needAddress) {
            bd.setAddrStr(String.format(Locale.US, "纬度%.6f, 经度%.6f", location.getLatitude(), location.getLongitude()));
        }
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(bd);
        }
    }
}
