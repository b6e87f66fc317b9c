package com.rendano.daikuanchaoshi.util.tinker;

import android.os.Handler;
import android.os.Looper;

import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;

import java.io.File;

public class PatchResultService extends DefaultTinkerResultService
{
    @Override
    public void a(com.tencent.tinker.lib.service.b_2 result)
    {
        if (result == null)
        {
            com.tencent.tinker.lib.e.a_2.a("Tinker.SampleResultService", "SampleResultService received null result!!!!");
            return;
        }
        com.tencent.tinker.lib.e.a_2.c("Tinker.SampleResultService", "SampleResultService receive result: %s", result.toString());

        com.tencent.tinker.lib.e.b_2.a(getApplicationContext());
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.a) {
                            com.tencent.tinker.lib.e.a_2.c("Tinker.SampleResultService", "patch success, please restart process");
                            int code=AppSettings.getPatchTempCode();
                            if(code!=-1){
                                AppSettings.setPatchCode(code);
                                AppSettings.setPatchTempCode(-1);
                            }
                        } else {
                            com.tencent.tinker.lib.e.a_2.a("Tinker.SampleResultService", "patch fail, please check reason");
                        }
                    }
                });
        if (result.a) {
            File rawFile = new File(result.b);
            a(rawFile);
            if (b(result)) {
                if (BackgroundState.isInBackground()) {
                    com.tencent.tinker.lib.e.a_2.c("Tinker.SampleResultService", "it is in background, just restart process");
                    killProcess();
                } else {
                    // restart once the screen turns off
                    com.tencent.tinker.lib.e.a_2.c("Tinker.SampleResultService", "tinker wait screen to restart process");
                    new BackgroundState.ScreenOffReceiver(getApplicationContext(), new BackgroundState.ScreenOffReceiver.ScreenOffListener() {
                        @Override
                        public void onScreenOff() {
                            killProcess();
                        }
                    });
                }
            }
            else {
                com.tencent.tinker.lib.e.a_2.c("Tinker.SampleResultService", "I have already install the newly patch version!");
            }
        }
    }

    private void killProcess() {
        com.tencent.tinker.lib.e.a_2.c("Tinker.SampleResultService", "app is background now, i can kill quietly");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
