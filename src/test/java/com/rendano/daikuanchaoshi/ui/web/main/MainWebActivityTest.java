package com.rendano.daikuanchaoshi.ui.web.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.dialog.ToastDialog;
import com.rendano.daikuanchaoshi.ui.web.WebPage;

import org.junit.Test;

/** The main screen: the H5 app, the exit question, the network's return, error titles and the page's lifecycle callbacks. */
public class MainWebActivityTest extends RunningApp {

    @Test
    public void showsTheH5AppAsksBeforeExitAndTellsThePageWhenTheNetworkReturns() throws Exception {
        MainWebActivity main = WebPage.openMain();
        assertEquals("file:///android_asset/index.html#/", WebPage.loaded());
        assertNull(WebPage.dialog());

        // Back asks before exiting. The right button only dismisses the question, and the activity
        // does not finish.
        Launch.user("back");
        assertTrue(WebPage.dialog() instanceof ToastDialog);
        assertTrue(Launch.user("tap:id_toastDialog_right"));
        assertNull(WebPage.dialog());
        assertFalse(main.isFinishing());

        // The first "on" has no earlier "off", so nothing is loaded. The page hears of it only
        // after an "off".
        Launch.user("network:on");
        assertEquals("file:///android_asset/index.html#/", WebPage.loaded());
        Launch.user("network:off");
        Launch.user("network:on");
        assertEquals("javascript:window.H5SDK.eval('networkRecovery',{})", WebPage.loaded());

        WebView web = Launch.find(main.getWindow().getDecorView(), WebView.class);
        // An ordinary title changes nothing. A server-error title loads the error route.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "借款5000元");
        assertEquals("javascript:window.H5SDK.eval('networkRecovery',{})", WebPage.loaded());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "500 Internal Server Error");
        assertEquals("file:///android_asset/index.html#/error", WebPage.loaded());
    }

    @Test
    public void pageLifecycleCallbacksRunOnPauseAndResumeOnlyOnceRegistered() throws Exception {
        WebPage.openMain();
        // Before a callback is registered, going home loads nothing.
        Launch.user("home");
        assertEquals("file:///android_asset/index.html#/", WebPage.loaded());
        WebPage.call("lifecycle", "{\"action\":\"pause\",\"callback\":\"app.onHide\"}");
        Launch.user("home");
        assertEquals("javascript:window.app.onHide({})", WebPage.loaded());
        // A callback with other code in it is not taken, and the earlier app.onHide stays
        // registered.
        WebPage.call("lifecycle", "{\"action\":\"pause\",\"callback\":\"alert(1);app.onHide\"}");
        Launch.user("home");
        assertEquals("javascript:window.app.onHide({})", WebPage.loaded());
        // "activated" runs on the return from home, after the pause callback, so onShow is the
        // last thing loaded.
        WebPage.call("lifecycle", "{\"action\":\"activated\",\"callback\":\"app.onShow\"}");
        Launch.user("home");
        assertEquals("javascript:window.app.onShow({})", WebPage.loaded());
    }
}
