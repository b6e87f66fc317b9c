package com.rendano.daikuanchaoshi.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendano.daikuanchaoshi.util.common.NetworkUtils;

/**
 * Ignores the intent and reads the current state, so any broadcast it is registered for triggers a
 * check.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkListener {

        void onNetworkChanged(NetworkUtils.NetworkState state);

        void onNetworkUnavailable();
    }

    NetworkListener listener;

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetworkState state = NetworkUtils.getNetworkState();
        // Any connected type goes to onNetworkChanged and NETWORK_NO goes to onNetworkUnavailable.
        // Other states are ignored, as is a null listener.
        switch (state) {
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
            case NETWORK_WIFI:
                if (listener != null) {
                    listener.onNetworkChanged(state);
                }
                break;
            case NETWORK_NO:
                if (listener != null) {
                    listener.onNetworkUnavailable();
                }
                break;
        }
    }
}
