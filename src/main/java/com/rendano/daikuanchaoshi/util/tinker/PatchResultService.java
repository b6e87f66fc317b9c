/*
 * Handles Tinker's patch result inside its result service. It first kills the patch service
 * process. Then, on the main thread, a successful patch has its pending version code promoted to
 * the applied patch code in AppSettings. After a success it also deletes the raw patch file. If
 * the base class says a restart is needed, it kills the app process at once when the background
 * flag is set, or otherwise at the next screen-off.
 */
package com.rendano.daikuanchaoshi.util.tinker;

import android.os.Handler;
import android.os.Looper;

import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;

import java.io.File;

public class PatchResultService extends DefaultTinkerResultService
{
    @Override
    public void onPatchResult(com.tencent.tinker.lib.service.PatchResult result)
    {
        if (result == null)
        {
            com.tencent.tinker.lib.util.TinkerLog.e("Tinker.SampleResultService", "SampleResultService received null result!!!!");
            return;
        }
        com.tencent.tinker.lib.util.TinkerLog.i("Tinker.SampleResultService", "SampleResultService receive result: %s", result.toString());

        com.tencent.tinker.lib.util.TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuccess) {
                            com.tencent.tinker.lib.util.TinkerLog.i("Tinker.SampleResultService", "patch success, please restart process");
                            // -1 means nothing is pending. A real code such as 7 becomes the patch
                            // code that VersionListHandler compares against, and the slot is reset
                            // so that code is promoted only once.
                            int code=AppSettings.getPatchTempCode();
                            if(code!=-1){
                                AppSettings.setPatchCode(code);
                                AppSettings.setPatchTempCode(-1);
                            }
                        } else {
                            com.tencent.tinker.lib.util.TinkerLog.e("Tinker.SampleResultService", "patch fail, please check reason");
                        }
                    }
                });
        if (result.isSuccess) {
            File rawFile = new File(result.rawPatchFilePath);
            deleteRawPatchFile(rawFile);
            // checkIfNeedKill comes from DefaultTinkerResultService. In the foreground, the kill
            // is deferred to the first screen-off broadcast, and that receiver unregisters itself
            // afterwards.
            if (checkIfNeedKill(result)) {
                if (BackgroundState.isInBackground()) {
                    com.tencent.tinker.lib.util.TinkerLog.i("Tinker.SampleResultService", "it is in background, just restart process");
                    killProcess();
                } else {
                    // restart once the screen turns off
                    com.tencent.tinker.lib.util.TinkerLog.i("Tinker.SampleResultService", "tinker wait screen to restart process");
                    new BackgroundState.ScreenOffReceiver(getApplicationContext(), new BackgroundState.ScreenOffReceiver.ScreenOffListener() {
                        @Override
                        public void onScreenOff() {
                            killProcess();
                        }
                    });
                }
            }
            else {
                com.tencent.tinker.lib.util.TinkerLog.i("Tinker.SampleResultService", "I have already install the newly patch version!");
            }
        }
    }

    private void killProcess() {
        com.tencent.tinker.lib.util.TinkerLog.i("Tinker.SampleResultService", "app is background now, i can kill quietly");
        // Kills only this process, by its own pid; nothing here relaunches the app.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
