package com.rendano.daikuanchaoshi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.AppContext;
import com.rendano.daikuanchaoshi.util.common.ShareUtils;
import com.rendano.daikuanchaoshi.util.tinker.PatchInstaller;
import com.rendano.daikuanchaoshi.util.tinker.PatchResultService;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

/**
 * What runs before any screen: Tinker is installed with the app's patch listener and result
 * service, then the context, the activity stack, the image loader, the router and sharing.
 */
public class AppLike extends DefaultApplicationLike {

    public AppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                   long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Tinker is installed in onBaseContextAttached so it is ready before onCreate.
        // PatchInstaller and PatchResultService replace Tinker's default patch listener and result
        // service.
        TinkerInstaller.install(this, new DefaultLoadReporter(base), new DefaultPatchReporter(base),
                new PatchInstaller(base), PatchResultService.class, new UpgradePatch());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        // This comes first because helpers such as NetworkUtils read the context through
        // AppContext.
        AppContext.init(application);
        // The stack is registered before any activity is created, so it sees the app's first
        // screen.
        ActivityStack.getInstance().register(application);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        ARouter.init(application);
        ShareUtils.init(application);
    }
}
