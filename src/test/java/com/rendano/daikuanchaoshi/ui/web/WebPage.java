package com.rendano.daikuanchaoshi.ui.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;

import org.robolectric.shadows.ShadowDialog;

/** The tests' side of a web screen: the main screen opened, the page's calls and what the app sent it. */
public class WebPage {

    /** A started app past its guide: the splash opens the main screen. */
    public static MainWebActivity openMain() throws Exception {
        RunningApp.startPastTheGuide();
        assertTrue(Launch.runUntil(() -> Launch.front() instanceof MainWebActivity, 15000));
        // Gives the main screen 2.5 seconds more before tests call the page.
        Launch.runFor(2500);
        return (MainWebActivity) Launch.front();
    }

    /** The page in front calls APPSDK.method(json); returns the last URL its web view then loaded. */
    public static String call(String method, String json) throws Exception {
        // The page command is the method name, a space, then the JSON argument.
        assertTrue(Launch.user("page:" + method + " " + json));
        return loaded();
    }

    /** The last URL (or javascript: reply) the web view in front loaded. */
    public static String loaded() {
        Activity front = Launch.front();
        return shadowOf(Launch.find(front.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The dialog shown last, if it still shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
