/*
 * Runs a Locator and writes the first usable address into PrefsStore under MOBILE_LOCATION. The
 * binder is built together with the service, so it clears the stored value and starts locating as
 * soon as the service object exists. An address counts only once city, area and street are all
 * non-empty; it is then saved and locating stops, and onDestroy stops the locator as well.
 */
package com.rendano.daikuanchaoshi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.location.LocationListener;
import com.rendano.location.Locator;

public class LocationService extends Service {

    private LocationBinder binder = new LocationBinder();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        binder.stop();
        super.onDestroy();
    }

    class LocationBinder extends Binder {
        Locator locator = new Locator();
        LocationBinder() {
            // Clearing first means readers see an empty string until a full address arrives, not
            // an older one.
            PrefsStore.putMobile("MOBILE_LOCATION", "");
            locator.init(AppContext.getContext(), new LocationListener() {
                @Override
                public void onCoordinate(double lat, double lng) {
                }

                @Override
                public void onAddress(String province, String city, String area, String street, String num, String poi) {
                    if(!TextUtils.isEmpty(area) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(street)){
                        // For city "A", area "B" and street "C" the stored value is "A-B-C".
                        PrefsStore.putMobile("MOBILE_LOCATION", city + "-" + area + "-" + street);
                        stop();
                    }
                }
            });
            locator.start();
        }

        void stop() {
            locator.stop();
        }
    }

}
