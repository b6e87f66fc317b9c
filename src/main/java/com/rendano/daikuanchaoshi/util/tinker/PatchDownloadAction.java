/*
 * Downloads a patch file over HTTP and hands the saved file to Tinker for installation. call
 * ignores its argument and uses the URL and version code fixed at creation. It does nothing unless
 * external storage reports MEDIA_MOUNTED. The saved name carries the version code after the last
 * underscore, and PatchInstaller parses it back out.
 */
package com.rendano.daikuanchaoshi.util.tinker;

import android.os.Environment;
import android.util.Log;

import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class PatchDownloadAction implements rx.functions.Action1 {
    private final String url;
    private final int versionCode;
    private PatchDownloadAction(String url,int versionCode) {
        this.url = url;
        this.versionCode=versionCode;
    }

    public static rx.functions.Action1 create(String url,int versionCode) {
        return new PatchDownloadAction(url,versionCode);
    }

    @Override
    public void call(Object data) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                URL url = new URL(this.url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                InputStream is = conn.getInputStream();
                // Example: time 123 and version 7 give "123_7.apk". If a file with that name
                // already exists, it is deleted and recreated empty before writing.
                String fileN=System.currentTimeMillis()+"_"+versionCode+".apk";
                // All patches go into one MyOwnPatch folder under the app's files directory, which
                // is created on first use.
                File file=new File(AppContext.getContext().getFilesDir().getAbsolutePath()+ File.separator+"MyOwnPatch");
                if(!file.exists()){
                    file.mkdir();
                }
                File apkFile = new File(file,fileN);
                if (apkFile.exists()) {
                    FileUtils.delete(apkFile);
                    apkFile.createNewFile();
                }
                //根据文件路径创建文件输入流
                FileOutputStream fos = new FileOutputStream(apkFile);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len = 0;
                double count = 0.0;
                int progress = 0;
                // Copies in 1 KB chunks. progress keeps the highest whole percent of
                // getContentLength reached so far; for example, 512 of 2048 bytes gives 25.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    count += len;
                    int currentProgress = (int) (count / conn.getContentLength() * 100.0);
                    if (progress < currentProgress) {
                        progress = currentProgress;
                    }
                }
                fos.close();
                bis.close();
                is.close();
                // Only reached after every stream closes without an exception. Any failure above
                // is caught below and logged, and no install is started.
                com.tencent.tinker.lib.tinker.TinkerInstaller.onReceiveUpgradePatch(AppContext.getContext(), apkFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tinker","download exception check permission or location");
        }
    }
}
