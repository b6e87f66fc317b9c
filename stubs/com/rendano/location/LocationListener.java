/*
 * Stand-in for the location SDK the app was built with (com.rendano.location, not served anywhere):
 * what a Locator reports.
 */
package com.rendano.location;

public interface LocationListener {

    void onCoordinate(double lat, double lng);

    void onAddress(String province, String city, String area, String street, String num, String poi);
}
