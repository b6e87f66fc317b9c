package com.rendano.daikuanchaoshi.util.tinker;

import android.content.Context;
import android.util.Log;

import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;

public class PatchInstaller implements com.tencent.tinker.lib.a.b_2 {
    protected final Context context;

    public PatchInstaller(Context context) {
        this.context = context;
    }

    @Override
    public int a(String path) {
        int returnCode;
        try {
            // 获取补丁，检测可安装性
            String oldVersion=SharePatchFileUtil.d(new File(path));
            int errorCode=checkInstallable(path,oldVersion);
            if(errorCode==0){
                TinkerPatchService.a(context, path);
                int newVersion=Integer.valueOf(path.substring(path.indexOf("_")+1,path.indexOf(".apk")));
                AppSettings.setPatchTempCode(-1);
                AppSettings.setPatchTempCode(newVersion);
                Log.w("tinker","installTinker---Success");
            }else {
                com.tencent.tinker.lib.d.a_2.a(context).f().a(new File(path),errorCode);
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
    protected int checkInstallable(String patchPath, String oldVersion) {
        com.tencent.tinker.lib.d.a_2 tinker = com.tencent.tinker.lib.d.a_2.a(this.context);
        if (!tinker.h() || !ShareTinkerInternals.g(this.context)) {
            return -1;
        }


        if (!SharePatchFileUtil.a(new File(patchPath))) {
            return -2;
        }

        if (tinker.d()) {
            return -4;
        }

        if (com.tencent.tinker.lib.e.b_2.b(this.context)) {
            return -3;
        }

        if (ShareTinkerInternals.b()) {
            return -5;
        }

        com.tencent.tinker.lib.d.a_2 manager = com.tencent.tinker.lib.d.a_2.a(this.context);
        if (manager.i()) {
            final com.tencent.tinker.lib.d.c patchInfo = manager.a();

            if (patchInfo != null
                    && !patchInfo.e
                    && oldVersion.equals(patchInfo.b)) {
                return -6;
            }
        }

        if (!com.tencent.tinker.lib.e.c.a(this.context).a(oldVersion)) {
            return -7;
        }
        return 0;
    }

}
