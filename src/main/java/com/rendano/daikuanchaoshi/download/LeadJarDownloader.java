package com.rendano.daikuanchaoshi.download;

import com.rendano.daikuanchaoshi.util.common.AppContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observer;

/**
 * 将 lead.jar 下载到缓存目录
 */

public class LeadJarDownloader {
    /**
     * Resolved when the class loads, so AppContext must already hold a context before first use.
     */
    public static final String cacheDir = AppContext.getContext()
            .getCacheDir().getAbsolutePath();

    /**
     * Blocks the calling thread, with 5-second connect and read timeouts, and overwrites any
     * earlier lead.jar. onNext fires only after the full copy. Failures are thrown, not sent to
     * onError, and onCompleted is never called.
     */
    public static void download(String leadJarUrl, Observer<File> subscriber)
            throws Exception {

        URL url = new URL(leadJarUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        InputStream inputStream = conn.getInputStream();

        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File leadJarFile = new File(cacheDir + "/lead.jar");
        FileOutputStream fo = new FileOutputStream(leadJarFile);
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        byte[] b = new byte[1024];
        int len;
        while ((len = bis.read(b)) != -1) {
            fo.write(b, 0, len);
        }
        fo.close();
        bis.close();
        inputStream.close();

        subscriber.onNext(leadJarFile);
    }
}
