/*
 * Keeps a stack of live activities in creation order, fed by lifecycle callbacks that register()
 * attaches to the application, and offers lookup, finish and exit operations that lock on the
 * instance. It also maps page paths to URLs. Full web URLs pass through unchanged. Other paths are
 * appended to a local HTML folder when that folder exists and the app version lies in the stored
 * range, or to the bundled assets otherwise.
 */
package com.rendano.daikuanchaoshi.util.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.rendano.daikuanchaoshi.HotPatchCheck;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.rendano.daikuanchaoshi.util.common.StoragePaths;

import java.io.File;
import java.util.Stack;

import rx.Observable;

/**
 * Description:activity栈<br></br>
 */
public class ActivityStack {

    public static ActivityStack instance;

    public HotPatchCheck hotPatchCheck;

    // 启动模式
    private int launchMode = 2;

    private int launchCount = 0;

    /**
     * Bottom holds the oldest activity and top the newest; entries are added on create and removed
     * on destroy, by finishActivity or by finishAll.
     */
    public Stack<Activity> activities = new Stack<>();
    public static ActivityStack getInstance(){

        if(instance == null){
            instance = new ActivityStack();
        }

        return instance;
    }

    // 释放相关资源
    public void release(){

    }

    /**
     * Runs on the background thread that register() starts.
     */
    void initStack() {
        resetState();
    }

    private void resetState() {
    }

    /**
     * 是否本地缓存库是否可用<br></br>
     * @param htmlDir html文件夹
     */
    private boolean isCacheValid(File htmlDir){
        // Starts valid, so a version equal to the stored scope, or a missing folder, leaves it
        // true. Example: scope "1.2.0-1.3.0" gives 120 and 130, so version "1.2.5" (125) is valid
        // while "1.3.0" (130) is not, because the end is exclusive.
        boolean isValid = true;
        try {
            //判断指定版本是否使用了HTML缓存
            String usagescope = AppSettings.getHtmlUsageScope();
            // Dots are stripped so versions compare as integers; the equality test below compares
            // this against the stored scope exactly as stored.
            String currentVersion = AppInfoUtils.getVersionName(AppContext.getContext()).replace(".","");
            if(!currentVersion.equals(usagescope)){
                //用 - 进行分割，得到起始版本和结束版本
                String[] arr = usagescope.split("-");

                if(arr.length > 1){
                   int startVersion = Integer.valueOf(arr[0].replace(".",""));
                   int endVersion = Integer.valueOf(arr[1].replace(".",""));
                   if(htmlDir.exists()){
                        // Any parse failure here falls into the catch below, which sets isValid
                        // false.
                        int _currentVersion = Integer.valueOf(currentVersion);
                        if(_currentVersion < startVersion || _currentVersion >= endVersion){
                            isValid = false;
                        }
                    }
                }else{
                    // A scope without '-' that differs from the current version disables the
                    // cache; a null scope fails in split and is caught as invalid.
                    isValid = false;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            isValid = false;
        }

        return isValid;
    }

    public String resolveUrl(String url){
        // Any string containing "http" counts as a full URL and is returned as is.
        if( (!TextUtils.isEmpty(url)) && (url.contains("http") || url.contains("https"))){
            return url;
        }else{
            //是否直接使用assets库
            String appHtmlFolder = StoragePaths.dataDir + File.separator + "appHTMLFolder" + File.separator +  AppSettings.getHtmlType();
            File fileFolder = new File(appHtmlFolder);

            if(!fileFolder.exists() ||  !isCacheValid(fileFolder) ){
                appHtmlFolder = "file:///android_asset/index.html#/";
            }else{
                appHtmlFolder = "file://" + appHtmlFolder + "/index.html#/";
            }
            return appHtmlFolder + url;
        }
    }

    private void addActivity(Activity activity) {
        synchronized (this){
            activities.add(activity);
        }
    }

    private void removeActivity(Activity activity) {
        synchronized (this){
            activities.remove(activity);
        }
    }


    /**
     * Matches the exact runtime class only, so subclasses don't match; returns the oldest match,
     * or null if none.
     */
    public Activity findActivity(Class<?> clzz){
        synchronized (this){
            Activity ret = null;
            for (Activity activity : activities) {
                if(activity.getClass().equals(clzz)){
                    ret = activity;
                    break;
                }
            }

            return ret;
        }
    }

    void onActivityCreated(Activity activity, Bundle bundle){
        addActivity(activity);
    }

    void onActivityDestroyed(Activity activity){
        removeActivity(activity);
    }


    /**
     * Throws NoSuchElementException when no activity is tracked.
     */
    public Activity getTopActivity(){
        return activities.lastElement();
    }


    /**
     * 退出程序
     */
    public void exitApp(){
        synchronized (this){
            finishAll();

            // Ends the process right after asking each activity to finish, while the lock is still
            // held.
            System.exit(0);
        }
    }

    public void register(Application application){
        if(application != null){
            // Listeners are attached before the init thread starts; a null application registers
            // nothing and leaves hotPatchCheck null.
            LifecycleDispatcher dispatcher = LifecycleDispatcher.newInstance()
                    .setCreateListener(StackCreateListener.create(this))
                    .setResumeListener(ResumeNoopListener.getInstance())
                    .setPauseListener(PauseNoopListener.getInstance())
                    .setDestroyListener(StackDestroyListener.create(this));
            application.registerActivityLifecycleCallbacks(dispatcher);

            hotPatchCheck = new HotPatchCheck();

            new Thread(StackInitTask.create(this)).start();
        }
    }


    /**
     * 关闭除主框架Web界面外的所有界面<br></br>
     */
    public void finishAllButMainWeb(){
       synchronized (this){
           // finish() only requests destruction, so matching activities stay in the stack until
           // their destroy callbacks remove them.
           Observable.from(activities)
                   .filter(MainWebGate.getInstance())
                   .subscribe(ActivityFinisher.getInstance());
       }
    }

    public void finishNonMainWeb(){
        synchronized (this){
            // Same exact-class test as finishAllButMainWeb, done through separate filter and
            // finisher objects.
            Observable.from(activities)
                    .filter(NonMainWebFilter.getInstance())
                    .subscribe(NonMainWebFinisher.getInstance());
        }
    }

    /**
     * 关闭所有<br></br>
     */
    public void finishAll(){
        synchronized (this){
            for (Activity activity : activities) {
                activity.finish();
            }
            // Cleared at once, so the later destroy callbacks find nothing to remove.
            activities.clear();
        }
    }

    public void finishActivity(Activity activity){
        synchronized (this){
            if(activity!=null){
               // Removed eagerly; finish() is skipped for an activity that is already finishing,
               // and null is ignored.
               activities.remove(activity);
                if (!activity.isFinishing()){
                    activity.finish();
                }
            }
        }
    }
}
