/*
 * Drives the launch screen. On attach it requests the server time; a successful reply stores a
 * clock offset and then loads start-guide images and checks the login token. Meanwhile a delay
 * timer starts the logo animation and the start image. The update path checks the APK version and
 * moves on to the HTML package check when no APK comes back or the APK is not newer; a newer HTML
 * package is downloaded, unzipped into the data directory and recorded as the current version. The
 * isUpdating, countdownDone and jumped flags gate jump(), so navigation to the lead or main page
 * happens at most once and only while no update is pending.
 */
package com.rendano.daikuanchaoshi.ui.load;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.bean.HTMLBean;
import com.rendano.daikuanchaoshi.bean.StartBootImg;
import com.rendano.daikuanchaoshi.download.ApiParams;
import com.rendano.daikuanchaoshi.download.FileDownloader;
import com.rendano.daikuanchaoshi.download.LeadJarDownloader;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.NotificationHelper;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.rendano.daikuanchaoshi.util.common.FileUtils;
import com.rendano.daikuanchaoshi.util.common.StoragePaths;
import com.rendano.daikuanchaoshi.util.common.TimeUtils;
import com.rendano.daikuanchaoshi.util.common.TimerUtils;
import com.rendano.daikuanchaoshi.util.common.ZipUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class LoadPresenter extends LoadContract.Presenter {
    /**
     * Set when showStartImage makes its choice; after that, a start-guide image that finishes
     * loading no longer replaces the background.
     */
    private boolean loadStarted = false;
    /**
     * True while an APK or HTML update is pending. jump() does nothing while it is set, so every
     * update path, success or failure, has to clear it for launch to continue.
     */
    public boolean isUpdating;
    /**
     * countdownDone records that the skip countdown reached zero, so updateDone can still navigate
     * once a slow check ends; jumped limits jump() to a single navigation.
     */
    private boolean countdownDone, jumped;
    /**
     * HTML bean of the package being downloaded. It is kept here because the handler message
     * carries only the downloaded File.
     */
    private HTMLBean htmlBean;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Object object = msg.obj;
            if (object instanceof File) {
                runHtmlUnzip(htmlBean);
            }
        }
    };



    @Override
    protected void onStart() {

    }

    @Override
    void attachActivity(Activity activity) {
        // The server-time request goes first because its success path also starts the start-guide
        // and token requests.
        checkSystemTime(activity);

        // Delay timer whose tick starts the logo animation and start image, independent of the
        // network requests.
        subscriptions.add(TimerUtils.interval(2).subscribe(LoadDelayAction.create(this)));
    }

    /**
     * For a bootImg whose startguidetype is not 1, starts the image download and returns null;
     * type-1 items are returned unchanged.
     */
    StartBootImg prefetchStartImage(final StartBootImg bootImg) {
        if (bootImg.startguidetype != 1) {
            ImageLoader.getInstance().loadImage(bootImg.downloadlinkurl, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // URL and time window are saved only after the image has loaded, so a later
                    // showStartImage reads a URL that loaded at least once.
                    PrefsStore.putMobile("MOBILE_LOAD_URL", bootImg.downloadlinkurl);
                    PrefsStore.putMobile("MOBILE_LOAD_START_TIME", bootImg.startguidestarttime);
                    PrefsStore.putMobile("MOBILE_LOAD_STOP_TIME", bootImg.startguidestoptime);

                    // Update UI if necessary
                    long currentTime = TimeUtils.now();
                    // The image is shown now only if showStartImage hasn't chosen yet and now lies
                    // in the window, both ends included; for example, start 1000, stop 2000 and
                    // now 2000 pass.
                    if (!loadStarted && (currentTime - bootImg.startguidestarttime) >= 0
                            && (currentTime - bootImg.startguidestoptime) <= 0) {

                        // Keeps showStartImage from replacing this image with the default or saved
                        // one.
                        adShown = true;

                        LoadPresenter.this.view.setBackgroundImageUrl(imageUri);

                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            return null;
        }

        return bootImg;
    }

    /**
     * Set once a start-guide image has been put on screen.
     */
    private boolean adShown;

    private void checkSystemTime(Activity context) {
        subscriptions.add(apiClient.getRequest("https://commonapi.example/", "commonapi/app/v1/system/systemtime", ApiParams.buildBaseParams())
                .subscribe(SystemTimeCallback.create(this, context), SystemTimeErrorAction.instance()));
    }

    void onSystemTime(Activity context, com.google.gson.JsonObject response) {
        if (response.get("code").getAsInt() == 0) {
            // Offset is the server time from data (a numeric string) minus TimeUtils.now(); for
            // example, data "5000" with now 4200 gives 800. A non-numeric string throws
            // NumberFormatException.
            TimeUtils.offset = Long.valueOf(response.get("data").getAsString()) - TimeUtils.now();
            PrefsStore.putMobile("MOBILE_GET_SYSTEM_TIME", true);

            // Start-guide loading and the token check run only after a successful sync, so a
            // non-zero code skips both.
            loadStartGuide(context);

            checkToken();
        } else {
            PrefsStore.putMobile("MOBILE_GET_SYSTEM_TIME", false);

        }
    }

    private void loadStartGuide(Activity context) {
        // Only responses with code 0 reach the mappers. flatMap turns the mapped result into
        // separate items, items mapped to null are dropped, and the consumer is observed on the io
        // scheduler.
        subscriptions.add(apiClient.requestChecked("https://commonapi.example/", "commonapi/app/v1/system/getstartguide", ApiParams.buildStartupParams(context), 30)
                .filter(ResponseCodeCheck.instance()).map(PresenterJsonMapper.create(this))
                .map(PresenterListMapper.getInstance())
                .flatMap(ObservableFromListFunc.getInstance())
                .map(PresenterBootImgMapper.create(this)).filter(BootImgNotNullFilter.getInstance())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(PresenterBootImgConsumer.create(this), ErrorLogConsumer.getInstance()));
    }

    @Override
    void onTimeout() {
        view.setJumpVisibility(View.VISIBLE);
        // Shows the skip button and starts a countdown from 3, whose values go to
        // PresenterIntegerConsumer.
        subscriptions.add(TimerUtils.countdown(3).subscribe(PresenterIntegerConsumer.create(this)));
    }

    private void scheduleHtmlDownload(HTMLBean bean) {
        htmlBean = bean;
        view.showPromptDialog();
        FileDownloader downloader = new FileDownloader();
        // A single emission after 100 ms, taken once, so downloadHtml runs after the prompt dialog
        // is requested, on RxJava's computation scheduler (interval's default).
        subscriptions.add(Observable.interval(100L, 1L, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribe(HtmlDownloadTimerAction.create(this, downloader, bean), PrintErrorAction.instance()));
    }

    /**
     * 下载Html资源包
     *
     * @param downloader 下载引擎
     */
    void downloadHtml(FileDownloader downloader, HTMLBean bean, Long aLong) {
        try {
            // On success, the downloaded File is reported through handler, which starts the unzip
            // using htmlBean.
            downloader.downloadFile(bean.updateurl, handler, "H5");
        } catch (Exception e) {
            e.printStackTrace();
            // A failed download start closes the prompt and calls updateDone, which clears
            // isUpdating so launch can continue.
            view.showPromptChecked();
            updateDone();
        }
    }

    /**
     * 解压Html资源包
     */
    void unzipHtml(HTMLBean bean) {

        File dir = new File(StoragePaths.dataDir, "appHTMLFolder");
        if (!dir.exists()) {
            // mkdir creates one level only, so StoragePaths.dataDir must already exist.
            dir.mkdir();
        }

        // Per-version folder; for example, appversionnumber 12 gives appHTMLFolder/12. An existing
        // folder is deleted first, so files from an earlier unzip don't mix in.
        dir = new File(StoragePaths.dataDir + File.separator + "appHTMLFolder", bean.appversionnumber + "");
        if (dir.exists())
            FileUtils.delete(dir);
        dir.mkdir();

        try {
            String path = StoragePaths.dataDir + File.separator + "appHTMLFolder" + File.separator + bean.appversionnumber;

            // The zip is always read from a fixed path under external storage, not from dataDir.
            ZipUtils.unzip(Environment.getExternalStorageDirectory().toString() + File.separator + "LOANHUB/htmlFile.zip", path);

            // Version and scope are stored only after the unzip succeeds, so a failed unzip keeps
            // the old stored version.
            AppSettings.setHtmlType(bean.appversionnumber);
            AppSettings.setHtmlUsageScope(bean.showversionnumber);
            isUpdating = false;
            view.showPromptChecked();
            // Ticks every 500 ms call onSkipTick. The first one that finds isUpdating false
            // navigates, and jumped makes the rest do nothing.
            TimerUtils.interval(500, TimeUnit.MILLISECONDS).subscribe(SkipTickAction.create(this));

        } catch (Exception e) {
            // Clears isUpdating so that a later jump call can navigate.
            isUpdating = false;
            view.showPromptChecked();
            e.printStackTrace();
        }
    }


    /**
     * 处理Html版本升级
     *
     * @param bean html信息实体类
     */
    void handleHtmlUpdate(HTMLBean bean) {
        // A null bean means there is nothing to install; updateDone lets launch continue.
        if (bean == null) {
            updateDone();
        } else {
            // Downloads only when the stored version is lower; for example, stored 3 with bean 4
            // downloads, while stored 4 or 5 ends the check.
            if (AppSettings.getHtmlType() < bean.appversionnumber) {
                scheduleHtmlDownload(bean);
                // Set here; the download itself starts 100 ms later on the timer.
                isUpdating = true;
            } else {
                updateDone();
            }
        }

    }

    /**
     * 启动Logo动画并显示启动图
     */
    void onLoadDelayDone(Long aLong) {
        view.startLogoAnimation();
        showStartImage();
    }

    /**
     * 跳过倒计时
     *
     * @param integer 倒计时数字
     */
    void onSkipCountdown(Integer integer) {
        if (integer <= 0) {
            view.setJumpText("跳过");
            // Recorded before jump() so that, if an update is still running, updateDone can
            // navigate when it finishes.
            countdownDone = true;
            jump();
        } else {
            view.setJumpText(integer + " 跳过");
        }
    }

    /**
     * 跳过算定时间
     */
    void onSkipTick(Long aLong) {
        jump();
    }


    /**
     * apk基本信息
     * @param response JSON数据
     * @return Apk
     */
    Apk parseApkResponse(com.google.gson.JsonObject response) {
        // Clears isUpdating and records the check as successful whatever the code; a non-zero code
        // yields null.
        isUpdating = false;
        PrefsStore.putCache("CACHE_UPDATE_SUCCESS", true);
        Apk apk;
        if (response.get("code").getAsInt() == 0) {
            apk = new com.google.gson.Gson().fromJson(response.get("data"), Apk.class);
        } else {
            apk = null;
        }
        return apk;
    }

    /**
     * apk是否为空
     * @param apk apk信息实体类
     * @return Apk
     */
    Apk checkApkNull(Apk apk) {
        if (apk == null) {
            // A null apk moves straight to the HTML check; the null itself is returned unchanged.
            checkHtmlVersion();
        }
        return apk;
    }

    /**
     * 下载新版本apk, 显示进度对话框和通知栏进度
     *
     * @param apk apk信息实体类
     */
    public void startApkUpdate(Apk apk) {
        // The dialog is attached to the activity on top of ActivityStack and shown before the
        // download is set up.
        ProgressDialog progressDialog = new ProgressDialog(ActivityStack.getInstance().getTopActivity(),
                R.style.dialog, "新版本 V" + apk.apk_o_version);
        progressDialog.showDialog();
        try {
            FileDownloader downloader = new FileDownloader();
            NotificationHelper notification = new NotificationHelper(AppContext.getContext());
            rx.subjects.PublishSubject subject = rx.subjects.PublishSubject.create();
            // Progress items published into the subject are consumed on the main thread, where the
            // dialog and notification are updated.
            subscriptions.add(subject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(PresenterDownloadConsumer.create(this, notification, progressDialog)));
            // One emission after 100 ms starts the APK download through
            // PresenterDownloadLongConsumer.
            subscriptions.add(Observable.interval(100L, 1L, TimeUnit.MILLISECONDS).take(1)
                    .subscribe(PresenterDownloadLongConsumer.create(this, downloader, apk, subject, progressDialog, notification),
                            StackTracePrinter.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
            isUpdating = false;
            progressDialog.dismissDialog();
        }
    }

    /**
     * 下载更新时的进度显示
     *
     * @param notification 通知栏消息
     */
    void onApkDownloadProgress(NotificationHelper notification, ProgressDialog progressDialog, Object aLong) {
        // Dispatches on the item type: a String opens the notification, an Integer is percent
        // progress, a File is the finished APK, and anything else counts as failure and clears
        // isUpdating.
        if (aLong instanceof String) {
            notification.setContent(AppContext.getContext().getString(R.string.app_name), "正在下载 ", R.mipmap.ic_launcher);
            notification.show();
        } else if (aLong instanceof Integer) {
            int progress = ((int) aLong);
            // For example, 42 shows "正在下载 42%" and moves the dialog; 100 closes both. Values above
            // 100 change nothing.
            if (progress < 100) {
                notification.updateContent("正在下载\t\t" + progress + "%");
                progressDialog.setProgress(progress);
            } else if (progress == 100) {
                notification.updateContent("已完成下载");
                notification.cancel();
                progressDialog.dismissDialog();

            }
        } else if (aLong instanceof File) {
            File file = (File) aLong;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A VIEW intent with the APK MIME type hands the file to the installer from the top
            // activity; NEW_TASK is set on the intent.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            ActivityStack.getInstance().getTopActivity().startActivity(intent);
        } else {
            notification.updateContent("下载失败");
            notification.cancel();
            progressDialog.dismissDialog();
            isUpdating = false;
        }
    }

    /**
     * 下载apk资源包
     *
     * @param downloader 下载引擎
     */
    void downloadApk(FileDownloader downloader, Apk apk, rx.subjects.PublishSubject subject, ProgressDialog progressDialog,
                     NotificationHelper notification, Long aLong) {
        try {
            // The downloader publishes progress and the result into subject, which
            // onApkDownloadProgress consumes.
            downloader.downloadFileWithSubscriber(apk.apk_url, subject, "App");
        } catch (Exception e) {
            // Cleanup runs only while the dialog is still showing; otherwise isUpdating and the
            // notification are left as they are.
            if (progressDialog.isShowing()) {
                isUpdating = false;
                progressDialog.dismissDialog();
                notification.cancel();
            }
            e.printStackTrace();
        }
    }


    /**
     * apk版本更新
     */
    void handleApkUpdate(Apk apk) {
        int localCode = AppInfoUtils.getVersionCode(AppContext.getContext());
        // For example, installed versionCode 20 with apk_i_version 21 shows the dialog and blocks
        // jump; 21 or higher goes on to the HTML check.
        if (localCode < apk.apk_i_version) {
            view.showUpdateDialog(apk);
            isUpdating = true;
        } else {

            checkHtmlVersion();
        }
    }

    /**
     * apk获取失败
     */
    void onCacheUpdateError(Throwable throwable) {
        // Records the failed check, then lets launch continue.
        PrefsStore.putCache("CACHE_UPDATE_SUCCESS", false);
        updateDone();
    }

    /**
     * html版本获取失败
     */
    void onUpdateCheckError(Throwable throwable) {
        updateDone();
    }

    /**
     * 检查结束: 倒计时已结束时直接跳转
     */
    private void updateDone() {
        isUpdating = false;
        // If the countdown already ended, its jump was blocked by isUpdating, so the jump happens
        // here.
        if (countdownDone) {
            jump();
        }
    }

    /**
     * 显示启动图, 在有效期内优先使用已下载的启动图
     */
    @Override
    void showStartImage() {
        // Skipped once a start-guide image is on screen; otherwise loadStarted stops a later image
        // from replacing this choice.
        if (!adShown) {
            loadStarted = true;

            String url = PrefsStore.getStringOrEmpty("MOBILE", "MOBILE_LOAD_URL");
            long startTime = PrefsStore.getLong("MOBILE", "MOBILE_LOAD_START_TIME");
            long stopTime = PrefsStore.getLong("MOBILE", "MOBILE_LOAD_STOP_TIME");

            long currentTime = TimeUtils.now();
            // The bundled image is used when no URL is saved or now is outside [start, stop]; for
            // example, start 100, stop 200 and now 250 use R.mipmap.load.
            if (TextUtils.isEmpty(url)
                    || (currentTime - startTime) < 0
                    || (currentTime - stopTime) > 0) {
                view.setBackgroundImage(R.mipmap.load);
            } else {
                view.setBackgroundImageUrl(url);
            }
        }
    }

    /**
     * 未在更新时进入引导页或主页
     */
    @Override
    void jump() {
        if (!isUpdating && !jumped) {
            jumped = true;
            // An empty page index selects the lead page; any other value selects the main web
            // page.
            if (TextUtils.isEmpty(AppSettings.getPageIndex())) {
                view.gotoLead();
            } else {
                view.gotoMainWeb();
            }
        }
    }

    public void checkApkVersion() {
        Map<String, Object> map = ApiParams.buildChannelParams();

        // The response goes through the JSON and APK mappers, null APKs are filtered out, and
        // errors go to PresenterErrorReporter.
        subscriptions.add(apiClient.requestGet("https://commonapi.example/", "commonapi/app/v1/system/apk_version", map, 3)
                .map(PresenterJsonFunc.create(this))
                .map(PresenterApkMapper.create(this))
                .filter(ApkNotNullFilter.getInstance())
                .subscribe(PresenterApkConsumer.create(this), PresenterErrorReporter.create(this)));
    }

    public void checkHtmlVersion() {
        Map<String, Object> map = ApiParams.buildAppVersionParams();
        // Only responses passing SuccessCodeFilter are mapped to an HTML bean.
        subscriptions.add(apiClient.requestWithTimeout("https://commonapi.example/", "commonapi/app/v1/system/getapphtmlver", map, 3)
                .filter(SuccessCodeFilter.getInstance())
                .map(HtmlBeanMapper.getInstance())
                .subscribe(PresenterHtmlConsumer.create(this), PresenterErrorConsumer.create(this)));
    }


    private void checkToken() {
        // The token is checked only when one is stored; LoginCheckAction handles the reply and
        // errors are ignored.
        if (!TextUtils.isEmpty(AppSettings.getLoginToken())) {
            subscriptions.add(apiClient.requestWithTimeout("https://userapi.example/", "dkcs_api/app/v1/user/checktoken", ApiParams.buildSignedParams(ApiParams.buildTokenParams(), true), 30)
                    .subscribe(LoginCheckAction.instance(), IgnoreErrorAction.instance()));
        }

    }

    List parseStartBootList(com.google.gson.JsonObject startBootList) {
        // Gson parses the data element, serialised back with toString, into a list of
        // StartBootImg.
        List<StartBootImg> imgs = new com.google.gson.Gson().fromJson(startBootList.get("data").toString(), new com.google.gson.reflect.TypeToken<List<StartBootImg>>() {
        }.getType());

        return imgs;
    }

    void downloadStartBootJar(StartBootImg bootImg) {
        int localVersion = PrefsStore.getInt("MOBILE", "MOBILE_LOAD_VERSION");
        // Downloads only when versionnumber is above the stored MOBILE_LOAD_VERSION; for example,
        // stored 2 and new 3.
        if (bootImg.versionnumber > localVersion) {
            File jarFile = new File(LeadJarDownloader.cacheDir + "/lead.jar");
            if (jarFile.exists()) {
                // Any earlier lead.jar is deleted before the download starts.
                jarFile.delete();
            }

            try {
                LeadJarDownloader.download(bootImg.downloadlinkurl, new rx.Observer<File>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(File file) {
                        // The version is stored and the page index cleared only when a File
                        // arrives; onError keeps the old version, so a later launch tries again.
                        PrefsStore.putMobile("MOBILE_LOAD_VERSION", bootImg.versionnumber);
                        PrefsStore.putMobile("MOBILE_PAGEINDEX", "");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void runHtmlUnzip(HTMLBean bean) {
        // The handler runs on the main looper, so the unzip is moved to a new thread.
        new Thread(HtmlUnzipTask.create(this, bean)).start();
    }
}
