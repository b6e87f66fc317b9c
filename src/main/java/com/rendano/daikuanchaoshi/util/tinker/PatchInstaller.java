/*
 * Decides whether a received patch may be installed and, if so, starts Tinker's patch service.
 * onPatchReceived hashes the file and runs checkInstallable. On success it records the patch's
 * version code as pending in AppSettings; PatchResultService promotes that code once patching
 * succeeds. On rejection it reports the error code to Tinker's load reporter. Any exception
 * returns -10000.
 */
package com.rendano.daikuanchaoshi.util.tinker;

import android.content.Context;
import android.util.Log;

import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;

public class PatchInstaller implements com.tencent.tinker.lib.listener.PatchListener {
    /**
     * Used to reach the Tinker instance, its shared preferences and the patch service.
     */
    protected final Context context;

    public PatchInstaller(Context context) {
        this.context = context;
    }

    @Override
    public int onPatchReceived(String path) {
        int returnCode;
        try {
            // 获取补丁，检测可安装性
            String patchMd5=SharePatchFileUtil.getMD5(new File(path));
            int errorCode=checkInstallable(path,patchMd5);
            if(errorCode==ShareConstants.ERROR_PATCH_OK){
                TinkerPatchService.runPatchService(context, path);
                // Parses the version back out of the name PatchDownloadAction wrote: for
                // ".../MyOwnPatch/123_7.apk", the text between the last underscore and ".apk" is
                // "7". A name without that shape throws into the catch, which returns -10000 after
                // the service has already been started.
                int newVersion=Integer.valueOf(path.substring(path.lastIndexOf("_")+1,path.indexOf(".apk")));
                // -1 is the "nothing pending" value that PatchResultService tests before
                // promoting. The pending slot is then set to the new version.
                AppSettings.setPatchTempCode(-1);
                AppSettings.setPatchTempCode(newVersion);
                Log.w("tinker","installTinker---Success");
            }else {
                com.tencent.tinker.lib.tinker.Tinker.with(context).getLoadReporter().onLoadPatchListenerReceiveFail(new File(path),errorCode);
                Log.e("tinker","installTinker---failed");
            }
            returnCode=errorCode;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tinker","installTinker---failed");
            returnCode = -10000 /**未知异常**/;
        }

        return returnCode;
    }

    /**
     * the main check logic
     *
     * @return 0 success
     */
    protected int checkInstallable(String patchPath, String patchMd5) {
        // Checks run in a fixed order, and the first one that fails returns its code. The order
        // is: Tinker disabled, illegal or missing file, running inside the patch process, patch
        // service already running, JIT VM, same MD5 already loaded, retry limit reached.
        com.tencent.tinker.lib.tinker.Tinker tinker = com.tencent.tinker.lib.tinker.Tinker.with(this.context);
        if (!tinker.isTinkerEnabled() || !ShareTinkerInternals.isTinkerEnableWithSharedPreferences(this.context)) {
            return ShareConstants.ERROR_PATCH_DISABLE;
        }


        if (!SharePatchFileUtil.isLegalFile(new File(patchPath))) {
            return ShareConstants.ERROR_PATCH_NOTEXIST;
        }

        if (tinker.isPatchProcess()) {
            return ShareConstants.ERROR_PATCH_INSERVICE;
        }

        if (com.tencent.tinker.lib.util.TinkerServiceInternals.isTinkerPatchServiceRunning(this.context)) {
            return ShareConstants.ERROR_PATCH_RUNNING;
        }

        if (ShareTinkerInternals.isVmJit()) {
            return ShareConstants.ERROR_PATCH_JIT;
        }

        com.tencent.tinker.lib.tinker.Tinker manager = com.tencent.tinker.lib.tinker.Tinker.with(this.context);
        if (manager.isTinkerLoaded()) {
            final com.tencent.tinker.lib.tinker.TinkerLoadResult patchInfo = manager.getTinkerLoadResultIfPresent();

            // Only a loaded patch with the same MD5 that is not in interpret mode counts as
            // already applied. A matching patch running in interpret mode may be applied again.
            if (patchInfo != null
                    && !patchInfo.useInterpretMode
                    && patchMd5.equals(patchInfo.currentVersion)) {
                return ShareConstants.ERROR_PATCH_ALREADY_APPLY;
            }
        }

        if (!com.tencent.tinker.lib.util.UpgradePatchRetry.getInstance(this.context).onPatchListenerCheck(patchMd5)) {
            return ShareConstants.ERROR_PATCH_RETRY_COUNT_LIMIT;
        }
        return ShareConstants.ERROR_PATCH_OK;
    }

}
