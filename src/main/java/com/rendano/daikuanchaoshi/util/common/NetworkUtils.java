package com.rendano.daikuanchaoshi.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's connection, from ConnectivityManager.
 */
public class NetworkUtils
{
    public enum NetworkState
    {
        NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_WIFI, NETWORK_NO, UNKNOWN
    }

    private static NetworkInfo activeNetwork()
    {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable()
    {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static NetworkState getNetworkState()
    {
        NetworkInfo info = activeNetwork();
        // Only a connected network counts. One that is still connecting reports NETWORK_NO.
        if (info == null || !info.isConnected())
        {
            return NetworkState.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
        {
            return NetworkState.NETWORK_WIFI;
        }
        // Ethernet, Bluetooth, VPN and other non-mobile links report UNKNOWN, not NETWORK_NO.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE)
        {
            return NetworkState.UNKNOWN;
        }
        // The subtype only has meaning for mobile networks, which is why the type is checked
        // first.
        switch (info.getSubtype())
        {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkState.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkState.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkState.NETWORK_4G;
            // Subtypes not listed here, newer ones included, report UNKNOWN until they are added.
            default:
                return NetworkState.UNKNOWN;
        }
    }
}
