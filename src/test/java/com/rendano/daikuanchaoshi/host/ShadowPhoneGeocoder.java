package com.rendano.daikuanchaoshi.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's part in finding an address: its geocoding service, which knows the one place the
 * host put the phone at ({@link #place}), and no other.
 */
@Implements(Geocoder.class)
public class ShadowPhoneGeocoder {

    /**
     * Set by the host. While null, no coordinates find an address.
     */
    public static Address place;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // A match must lie within 0.01 degrees on each axis. Otherwise the result is an empty
        // list, never null. maxResults is not used.
        return place != null && Math.abs(place.getLatitude() - latitude) < 0.01 && Math.abs(place.getLongitude() - longitude) < 0.01
                ? Collections.singletonList(place) : new ArrayList<>();
    }
}
