/*
 * Streams a file from an HTTP URL into a LOANHUB folder on external storage and reports progress
 * to the caller, through an Android Handler in downloadFile or an RxJava PublishSubject in
 * downloadFileWithSubscriber. Both methods run the same steps: check storage, open the connection,
 * pick the file name, then copy in 1 KB chunks. They emit a fixed start string, then integer
 * percentages, and finally the written File, so the receiver tells events apart by the object type
 * it gets. Both block on network reads until the copy ends.
 */
package com.rendano.daikuanchaoshi.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader{
    public void downloadFile(String path, Handler handler, String typeApp) throws Exception {
        // When external storage is not mounted the method returns without sending any message, so
        // the handler sees neither a start nor a finished event.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        URL url = new URL(path);
        //使用url的openConnection() 创建一个httpURLConnection实例
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        //设置连接超时时间
        connection.setConnectTimeout(5 * 1000);
        //设置读取超时时间
        connection.setReadTimeout(5 * 1000);
        InputStream input = connection.getInputStream();

        String fileName;
        // The type string picks the target name: exactly "App" writes app.apk, and anything else,
        // null included, writes htmlFile.zip.
        if("App".equals(typeApp)){
            fileName = "app.apk";
        }else{
            fileName = "htmlFile.zip";
        }
        //创建一个输出流用于写入数据
        File folderFileName = new File(Environment.getExternalStorageDirectory().toString() +
                File.separator + "LOANHUB");
        if (!folderFileName.exists()) {
            folderFileName.mkdir();
        }
        File writeFile = new File(folderFileName, fileName);
        // Opening the stream truncates any earlier file of the same name, so each download of a
        // type replaces the previous one.
        FileOutputStream output = new FileOutputStream(writeFile);

        BufferedInputStream bis = new BufferedInputStream(input);

        byte[] buffer = new byte[1024];
        int len = 0;
        double progress = 0;
        int oldProgress = 0;
        int newProgress = 0;

        Message downloading = Message.obtain();
        // The first message carries a fixed String, which marks the start apart from the Integer
        // progress and the final File.
        downloading.obj = "\u5f00\u59cb\u4e0b\u8f7d";
        handler.sendMessage(downloading);

        //读取数据
        while ((len = bis.read(buffer)) != -1) {
            //写入数据
            output.write(buffer, 0, len);
            progress += len;
            // Share of bytes read over the reported content length, truncated to a whole percent:
            // 512000 of 1024000 bytes gives 50.
            newProgress = (int) (progress / connection.getContentLength() * 100);
            // A message goes out only when the percentage rises by at least one, so the handler
            // gets about one message per percent rather than one per 1 KB chunk.
            if (oldProgress < newProgress) {
                oldProgress = newProgress;
                Message msg = Message.obtain();
                msg.obj = newProgress;
                handler.sendMessage(msg);
            }
        }
        output.close();
        bis.close();
        input.close();

        //下载结束
        Message fileDownLoaded = Message.obtain();
        // The File is the last message and is sent only after all three streams are closed.
        fileDownLoaded.obj = writeFile;
        handler.sendMessage(fileDownLoaded);
    }

    /**
     * Same steps and file naming as downloadFile, but each event goes to the subject's onNext;
     * onCompleted is never called, so subscribers learn of the end from the File value, and
     * exceptions reach the caller rather than onError.
     */
    public void downloadFileWithSubscriber(String path, rx.subjects.PublishSubject<Object> subscriber, String typeApp) throws Exception {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        URL url = new URL(path);
        //使用url的openConnection() 创建一个httpURLConnection实例
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        //设置连接超时时间
        connection.setConnectTimeout(5 * 1000);
        //设置读取超时时间
        connection.setReadTimeout(5 * 1000);
        InputStream input = connection.getInputStream();

        String fileName;
        if("App".equals(typeApp)){
            fileName = "app.apk";
        }else{
            fileName = "htmlFile.zip";
        }
        //创建一个输出流用于写入数据
        File folderFileName = new File(Environment.getExternalStorageDirectory().toString() +
                File.separator + "LOANHUB");
        if (!folderFileName.exists()) {
            folderFileName.mkdir();
        }
        File writeFile = new File(folderFileName, fileName);
        FileOutputStream output = new FileOutputStream(writeFile);

        BufferedInputStream bis = new BufferedInputStream(input);

        byte[] buffer = new byte[1024];
        int len = 0;
        double progress = 0;
        int oldProgress = 0;
        int newProgress = 0;

        subscriber.onNext("\u5f00\u59cb\u4e0b\u8f7d");

        //读取数据
        while ((len = bis.read(buffer)) != -1) {
            //写入数据
            output.write(buffer, 0, len);
            progress += len;
            newProgress = (int) (progress / connection.getContentLength() * 100);
            if (oldProgress < newProgress) {
                oldProgress = newProgress;
                subscriber.onNext(newProgress);
            }
        }
        output.close();
        bis.close();
        input.close();

        //下载结束
        subscriber.onNext(writeFile);
    }
}
