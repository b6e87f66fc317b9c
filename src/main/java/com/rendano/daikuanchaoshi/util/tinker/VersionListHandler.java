/*
 * Picks which patches to download from the version list response. call parses the "data" array
 * into Apk entries. It starts a download for each entry of apptype 3 whose apk_o_version equals
 * the app's version name and whose apk_i_version exceeds the stored patch code.
 */
package com.rendano.daikuanchaoshi.util.tinker;

import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.google.gson.JsonObject;

import java.util.List;

final class VersionListHandler implements rx.functions.Action1 {
    private static final VersionListHandler INSTANCE = new VersionListHandler();

    private VersionListHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    //如果补丁是当前版本的 且补丁号比现在更大
    @Override
    public void call(Object param) {
        JsonObject data = (JsonObject) param;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        List<Apk> apkList = gson.fromJson(data.get("data"), (new com.google.gson.reflect.TypeToken<List<Apk>>() {
        }).getType());
        int listSize = apkList.size();

        for(int i = 0; i < listSize; ++i) {
            Apk apk = apkList.get(i);
            // Several entries can qualify: with a stored code of 2, entries 3 and 4 both start
            // downloads.
            if (apk.apptype == 3 && AppInfoUtils.getVersionName(AppContext.getContext()).equals(apk.apk_o_version) && apk.apk_i_version>AppSettings.getPatchCode()){
                String patchUrl=apk.apk_url;
                TinkerUpdater.downloadPatch(patchUrl,apk.apk_i_version);
            }
        }
    }
}
