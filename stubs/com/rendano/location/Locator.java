/*
 * Stand-in for the location SDK the app was built with (com.rendano.location, not served anywhere),
 * on Android's own LocationManager (the position) and Geocoder (its address).
 */
package com.rendano.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Locator implements android.location.LocationListener {

    private LocationManager manager;
    private Geocoder geocoder;
    private LocationListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void init(Context context, LocationListener listener) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.geocoder = new Geocoder(context, Locale.CHINA);
        this.listener = listener;
    }

    /** Listens on every enabled provider; without the location permission nothing is reported. */
    public void start() {
        try {
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(final Location location) {
        listener.onCoordinate(location.getLatitude(), location.getLongitude());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses == null || addresses.isEmpty()) {
                        return;
                    }
                    final Address a = addresses.get(0);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                                    a.getThoroughfare(), a.getSubThoroughfare(), a.getFeatureName());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
