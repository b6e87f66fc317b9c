/*
 * Starts the patch update flow. checkForUpdate sends the app's package, channel and version code
 * to the version API, keeps responses whose code is 0, and hands them to VersionListHandler.
 * VersionListHandler calls downloadPatch for each eligible patch. downloadPatch runs
 * PatchDownloadAction once on an I/O thread.
 */
package com.rendano.daikuanchaoshi.util.tinker;

import com.rendano.daikuanchaoshi.download.ApiRepository;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;

import java.util.Map;
import java.util.TreeMap;

import rx.Observable;

/**
 * 热修复管理类
 */
public class TinkerUpdater {
    public static void checkForUpdate() {
        SubscriptionManager subs = new SubscriptionManager();
        ApiRepository apiRepository = new ApiRepository();
        // TreeMap iterates the parameters in sorted key order.
        Map<String, Object> params = new TreeMap();
        params.put("package_name", AppContext.getContext().getPackageName());
        params.put("channel_id", AppSettings.getTdChannelId());
        params.put("appvernum", "" + AppInfoUtils.getVersionCode(AppContext.getContext()));
        subs.addSubscription(apiRepository.getRequestRaw("https://api.example/", "commonapi/app/v2/system/apk_version", params, 30)
                .filter(SuccessCodeFilter.getInstance())
                .subscribe(VersionListHandler.getInstance(), ErrorPrinter.getInstance()));
    }

    static void downloadPatch(String patchUrl, int versionCode) {
        // The emitted URL only triggers the action; PatchDownloadAction uses the URL and version
        // code it was created with.
        Observable.just(patchUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(PatchDownloadAction.create(patchUrl,versionCode));
    }
}
