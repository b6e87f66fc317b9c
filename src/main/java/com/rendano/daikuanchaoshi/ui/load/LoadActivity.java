/*
 * Runs the launch screen: it registers a connectivity receiver, checks storage permissions, and
 * then asks the presenter to check for a newer APK, and the presenter answers through the LoadView
 * methods here. Permission results come back on two paths: the system request with code 1112,
 * handled in onRequestPermissionsResult, and the sure button of the permission dialog, which
 * checks again or opens app settings. In the update dialog, confirm starts the update and cancel
 * moves on to presenter.checkHtmlVersion. When the logo animation ends, or when the jump button is
 * clicked, control passes to the presenter; gotoMainWeb and gotoLead finish this screen. onDestroy
 * releases the receiver and both dialogs.
 */
package com.rendano.daikuanchaoshi.ui.load;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.bean.Apk;
import com.rendano.daikuanchaoshi.dialog2.CheckVersionDialog;
import com.rendano.daikuanchaoshi.dialog2.StoragePermissionDialog;
import com.rendano.daikuanchaoshi.dialog2.VersionDialog;
import com.rendano.daikuanchaoshi.download.NetworkChangeReceiver;
import com.rendano.daikuanchaoshi.ui.lead.LeadActivity;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.AppInfoUtils;
import com.rendano.daikuanchaoshi.util.common.AppSettingsUtil;
import com.rendano.daikuanchaoshi.util.common.BitmapUtil;
import com.rendano.daikuanchaoshi.util.common.IntentFactory;
import com.rendano.daikuanchaoshi.util.common.NetworkUtils;
import com.rendano.daikuanchaoshi.util.common.PermissionUtil;
import com.rendano.daikuanchaoshi.util.common.ToastUtils;
import com.rendano.daikuanchaoshi.widget.custom.RichTextView;
import com.rendano.daikuanchaoshi.widget.custom.RippleLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 启动页
 */
@Route(path = "/com/ActivityLoad")
public class LoadActivity extends BaseActivity<LoadPresenter> implements LoadContract.LoadView {

    @BindView(R.id.id_loadActivity_backgroundImg)
    ImageView backgroundImg;
    @BindView(R.id.id_loadActivity_jumpTxt)
    RichTextView jumpBtn;
    @BindView(R.id.id_loadActivity_logoRipple)
    RippleLayout logoRipple;

    /**
     * Created in registerNetworkReceiver and unregistered in onDestroy.
     */
    private NetworkChangeReceiver networkReceiver;
    /**
     * Created lazily by showPermissionDialog, reused on later calls, and dismissed in onDestroy.
     */
    private StoragePermissionDialog permissionDialog;
    /**
     * Created lazily by showPromptDialog; markPromptChecked and onDestroy only touch it when it is
     * non-null.
     */
    private CheckVersionDialog promptDialog;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void setJumpVisibility(int visibility){
        jumpBtn.setVisibility(visibility);
    }

    /**
     * 申请权限
     */
    private void checkStoragePermission() {
        if (!PermissionUtil.hasPermissions(getActivity(),
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            // Request code 1112 is the only case that onRequestPermissionsResult handles, so a
            // grant there resumes with presenter.checkApkVersion.
            PermissionUtil.requestPermissions(getActivity(), 1112,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
            // The custom dialog is shown together with the system prompt, and the presenter's
            // isUpdating flag is set while the answer is pending.
            showPermissionDialog();
            presenter.isUpdating = true;
        } else {
            presenter.checkApkVersion();
        }
    }
    void onPermissionSettingsClick(View view){
        if (PermissionUtil.hasPermissions(getActivity(),
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {//拥有权限
            // Permissions were granted in settings, so the dialog closes and the flow continues as
            // if the system request had succeeded.
            permissionDialog.dismissDialog();
            presenter.checkApkVersion();
        } else {//去设置中心设置权限
            AppSettingsUtil.openAppSettings(getActivity(), AppContext.getContext().getPackageName(), 0);
        }
    }

    /**
     * 显示更新对话框
     */
    @Override
    public void showUpdateDialog(Apk apk) {
        // The dialog is built on the top activity of ActivityStack, not on this activity.
        VersionDialog versionDialog = new VersionDialog(ActivityStack.getInstance().getTopActivity(), R.style.dialog);
        versionDialog.showDialog();
        versionDialog.bindApk(apk);
        // With the back key blocked, the dialog can only be closed through its download and cancel
        // buttons.
        versionDialog.blockBackKey();
        versionDialog.setDownloadListener(view -> onUpdateConfirmClick(apk, versionDialog, view));
        versionDialog.setCancelListener(view -> onUpdateCancelClick(versionDialog, view));
    }
    void onUpdateConfirmClick(Apk apk, VersionDialog versionDialog, View view) {
        if (PermissionUtil.hasPermissions(getActivity(),
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {//拥有权限，开始更新
            // The dialog closes only when the installed version code is at least
            // apk.min_compatible_version. For example, with version code 5 and a minimum of 6, the
            // dialog stays open while the update starts.
            if (AppInfoUtils.getVersionCode(AppContext.getContext()) >= apk.min_compatible_version) {
                versionDialog.dismissDialog();
            }
            presenter.startApkUpdate(apk);
        } else {
            // Without storage permission the update does not start; the permission is requested
            // again with the same code 1112.
            presenter.isUpdating = true;
            ToastUtils.showToast("请开启存储卡权限!");
            PermissionUtil.requestPermissions(getActivity(), 1112,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        }
    }
    void onUpdateCancelClick(VersionDialog versionDialog, View view) {
        // Cancelling clears the updating flag and moves on to presenter.checkHtmlVersion.
        presenter.isUpdating = false;
        versionDialog.dismissDialog();
        presenter.checkHtmlVersion();
    }


    @Override
    public void showToast(String message) {
        ToastUtils.postToast(message);
    }
    void onJumpClick(Void v) {
        presenter.jump();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load;
    }

    @Override
    public void setBackgroundImage(int resId) {
        BitmapUtil.displayImage(resId, backgroundImg);
    }

    @Override
    public void setJumpText(String jumpText) {
        jumpBtn.setText(jumpText);
    }

    @Override
    protected void initView() {
        registerNetworkReceiver();//注册网络监听器
        // registerNetworkReceiver runs before this early finish, so onDestroy still has a
        // registered receiver to unregister.
        if (!isTaskRoot()) {// 不在任务根位置且由启动器启动时，直接finish掉
            final Intent mainIntent = getIntent();
            final String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        /*********************设置点击事件******************/
        setupJumpButton();

        // The presenter is attached before the permission check, because in the granted branch
        // that check calls presenter.checkApkVersion at once.
        presenter.attachActivity(getActivity());
        checkStoragePermission();
    }
    @Override
    public void setBackgroundImageUrl(String imgUrl) {
        BitmapUtil.displayImage(imgUrl, backgroundImg);
    }
    void markPromptChecked(String checked) {
        // This method is called by showPromptChecked. It touches the prompt dialog only when it exists
        // and is showing.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.showChecked();
        }
    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 启动logo动画
     */
    @Override
    public void startLogoAnimation() {
        // The listener is set before the animator starts, so the end of the ripple animation calls
        // presenter.onTimeout.
        logoRipple.setAnimationCompleteListener(this::onLaunchTimeout);
        logoRipple.setVisibility(View.VISIBLE);
        logoRipple.getRadiusAnimator().start();
    }

    void onLaunchTimeout() {
        presenter.onTimeout();
    }
    @Override
    public void gotoMainWeb() {
        IntentFactory.startActivity(LoadActivity.this, MainWebActivity.class);
        // Finishing here takes the launch screen off the back stack.
        finish();
    }

    @Override
    public void gotoLead() {
        IntentFactory.startActivity(LoadActivity.this, LeadActivity.class);
        finish();
    }

    @Override
    public void showPromptDialog() {
        if (promptDialog == null) {
            // The dialog is created once and reused on later calls.
            promptDialog = new CheckVersionDialog(getActivity(), R.style.dialog);
        }
        promptDialog.showDialog();
    }

    @Override
    public void showPromptChecked() {
        // Switches to the main thread before the prompt dialog is touched; the emitted empty
        // string is ignored by markPromptChecked.
        Observable.just("").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::markPromptChecked);
    }
    @Override
    protected void onDestroy() {
        // The receiver is null only if initView never ran, so this check avoids an unregister of a
        // receiver that was never registered.
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
        }
        if (permissionDialog != null) {
            permissionDialog.dismissDialog();
        }
        if (promptDialog != null) {
            promptDialog.dismissDialog();
        }
        super.onDestroy();
    }

    /**
     * 显示存储权限提示对话框
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new StoragePermissionDialog(getActivity(), R.style.dialog);
        }
        permissionDialog.showDialog();
        permissionDialog.setSureListener(this::onPermissionSettingsClick);
    }

    /**
     * 注册网络监听器
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.setListener(new NetworkChangeReceiver.NetworkListener() {
            @Override
            public void onNetworkUnavailable() {
                // The network is checked again before the toast, so a broadcast that arrives while
                // the network is available shows nothing.
                if (!NetworkUtils.isNetworkAvailable()) {
                    showToast(AppContext.getContext().getString(R.string.txt_network_no));
                }
            }

            @Override
            public void onNetworkChanged(NetworkUtils.NetworkState networkState) {
            }
        });
        // Only connectivity-change broadcasts reach the receiver.
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void setupJumpButton() {
        // throttleFirst passes the first click and drops any others within 500 ms. Clicks at 0 ms
        // and 300 ms call presenter.jump once; another click at 600 ms calls it again.
        com.jakewharton.rxbinding.view.RxView.clicks(jumpBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onJumpClick);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1112: {
                // Only the first result is checked, which is the write permission in the requests
                // above. If it is denied, nothing happens and any permission dialog stays open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionDialog != null) permissionDialog.dismissDialog();
                    presenter.checkApkVersion();//读写权限获取成功，去检查是否有更高版本
                }
                break;
            }
        }
    }
}
