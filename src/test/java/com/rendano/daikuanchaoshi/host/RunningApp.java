package com.rendano.daikuanchaoshi.host;

import android.app.Activity;

import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app's tests share: the backend stand-in for the class, and each test's app closed after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {

    @BeforeClass
    public static void startBackend() throws Exception {
        Launch.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        Launch.stopBackend();
    }

    /**
     * Closes every app a test opened, so no open screen carries into the next test.
     */
    @After
    public void closeApp() throws Exception {
        Launch.closeAll();
    }

    /** Starts the app as one whose guide was seen: the splash leads to the main screen. */
    public static Activity startPastTheGuide() throws Exception {
        // Written before the start so the splash finds them when it decides where to lead.
        PrefsStore.putMobile("MOBILE_LOAD_VERSION", 1);
        PrefsStore.putMobile("MOBILE_PAGEINDEX", "official");
        return Launch.startApp();
    }
}
