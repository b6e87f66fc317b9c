package com.rendano.daikuanchaoshi.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.dialog.ToastDialog;
import com.rendano.daikuanchaoshi.dialog2.LoadingDialog;
import com.rendano.daikuanchaoshi.dialog2.LoginDialog;
import com.rendano.daikuanchaoshi.dialog2.VersionDialog;
import com.rendano.daikuanchaoshi.ui.more.feedback.FeedbackActivity;
import com.rendano.daikuanchaoshi.ui.web.internal.InternalWebActivity;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** APPSDK.view, the business actions that open screens and dialogs, and APPSDK.net, from the main page. */
public class WebPresenterTest extends RunningApp {

    /**
     * Each step relies on the previous one. The alert is opened with no other dialog showing, and
     * the restart at the end starts from a closed dialog.
     */
    @Test
    public void viewActionsToastLoadReloadAndTheCustomDialogsButtons() throws Exception {
        WebPage.openMain();
        WebPage.call("view", "{\"action\":\"toast\",\"query\":{\"msg\":\"hello\"}}");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        WebPage.call("view", "{\"action\":\"showLoading\"}");
        assertTrue(WebPage.dialog() instanceof LoadingDialog);
        WebPage.call("view", "{\"action\":\"closeLoading\"}");
        assertNull(WebPage.dialog());
        // The reload's return is compared with the main page's start URL, so the reload has to
        // reload the page the activity opened, not anything this call loaded.
        WebPage.call("business", "{\"action\":\"getVersion\",\"callback\":\"cb\"}");
        assertEquals("file:///android_asset/index.html#/", WebPage.call("view", "{\"action\":\"reload\"}"));

        // Both buttons act on clickValue. The left list has no "close", and the right list closes
        // only after dialling.
        WebPage.call("view", "{\"action\":\"alert\",\"query\":{\"centerText\":\"客服\",\"leftText\":\"复制\",\"rightText\":\"拨打\","
                + "\"leftClick\":[\"copy\"],\"rightClick\":[\"call\",\"close\"],\"clickValue\":\"4000000000\"}}");
        assertTrue(WebPage.dialog() instanceof ToastDialog);
        assertTrue(Launch.user("tap:id_toastDialog_left"));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("4000000000", clipboard.getText().toString());
        // Copy leaves the dialog open, because leftClick does not include "close".
        assertTrue(WebPage.dialog() instanceof ToastDialog);
        assertTrue(Launch.user("tap:id_toastDialog_right"));
        // The dial intent is the last one started. Its data is "tel:" followed by clickValue, so
        // "4000000000" becomes "tel:4000000000".
        Intent dial = Launch.started.get(Launch.started.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // The "close" in rightClick, which runs after "call", dismisses the dialog.
        assertNull(WebPage.dialog());

        // A loading dialog shown before a restart is shown again by the new activity.
        // assertNotSame checks that it is a new dialog, not the old window's one.
        WebPage.call("view", "{\"action\":\"showLoading\"}");
        Dialog loading = WebPage.dialog();
        Launch.user("restart");
        assertTrue(Launch.runUntil(() -> Launch.front() instanceof MainWebActivity, 15000));
        assertTrue(WebPage.dialog() instanceof LoadingDialog);
        assertNotSame(loading, WebPage.dialog());
    }

    @Test
    public void viewActionsOpenScreensAndTheInternalPageIgnoresAMissingCallback() throws Exception {
        WebPage.openMain();
        // The activity is finished by hand so that the next call runs on the main page again.
        assertTrue(Launch.user("page:view {\"action\":\"openAppView\",\"query\":{\"path\":\"MoreFeedback\"}}"));
        assertTrue(Launch.front() instanceof FeedbackActivity);
        Launch.front().finish();

        WebPage.call("view", "{\"action\":\"createWebView\",\"query\":{\"path\":\"products\",\"title\":\"产品列表\"}}");
        assertTrue(Launch.front() instanceof InternalWebActivity);
        assertEquals("产品列表", ((TextView) Launch.front().findViewById(R.id.id_titleView_text)).getText().toString());
        // With no callback, nothing is loaded, so the internal page still reports its own start
        // URL.
        assertEquals("file:///android_asset/index.html#/products", WebPage.call("business", "{\"action\":\"getVersion\"}"));
        WebPage.call("view", "{\"action\":\"destroyWebView\"}");
        assertTrue(Launch.front() instanceof MainWebActivity);

        WebPage.call("view", "{\"action\":\"loginDialog\"}");
        assertTrue(WebPage.dialog() instanceof LoginDialog);
    }

    @Test
    public void cooperationShowsTheServersTextAndVersionUpdateOffersOnlyANewerApk() throws Exception {
        WebPage.openMain();
        WebPage.call("business", "{\"action\":\"cooperation\"}");
        assertTrue(WebPage.dialog() instanceof ToastDialog);
        // The text is the backend's cooperation entry for user type "6".
        assertEquals(Launch.backend.cooperation.get("6").getAsString(),
                ((TextView) WebPage.dialog().findViewById(R.id.id_toastDialog_center)).getText().toString());
        // This closes the dialog so that the version dialog below is the one found.
        assertTrue(Launch.user("tap:id_toastDialog_right"));

        WebPage.call("business", "{\"action\":\"versionUpdate\"}");
        // With the unchanged APK version, no update is offered, only this toast.
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        // apk_i_version 2 stands for a newer build. The shared backend object is restored in
        // finally so that later tests see the unchanged version.
        JsonObject newer = Launch.backend.apkVersion.deepCopy();
        newer.addProperty("apk_i_version", 2);
        JsonObject current = Launch.backend.apkVersion;
        Launch.backend.apkVersion = newer;
        try {
            WebPage.call("business", "{\"action\":\"versionUpdate\"}");
            assertTrue(WebPage.dialog() instanceof VersionDialog);
        } finally {
            Launch.backend.apkVersion = current;
        }
    }

    @Test
    public void netSendsThePagesRequestsWithTheTokenAndAsksForLoginWhenItIsGone() throws Exception {
        WebPage.openMain();
        String get = WebPage.call("net", "{\"url\":\"commonapi/app/v1/message/getcooperation\",\"prefix\":{\"model\":2,\"token\":false},"
                + "\"action\":\"get\",\"callback\":\"app.coop\",\"query\":{\"usertype\":\"6\"}}");
        assertTrue(get, get.startsWith("javascript:window.app.coop({\"code\":0,"));
        // A path the server does not route answers 404. The page gets code 404 with the network
        // message and data "{}".
        assertEquals("javascript:window.app.none({\"code\":404,\"msg\":\"网络不可用，请检查网络\",\"data\":\"{}\"})",
                WebPage.call("net", "{\"url\":\"commonapi/app/v1/none\",\"prefix\":{\"model\":2},\"action\":\"get\",\"callback\":\"app.none\"}"));

        String post = "{\"url\":\"dkcs_api/app/dkcsv1/AppRecommand/uploadAppDownloads\",\"prefix\":{\"model\":1,\"token\":%s},"
                + "\"action\":\"post\",\"callback\":\"app.report\",\"query\":{\"AppId\":\"A7\",\"type\":\"1\"}}";
        // The stored login token is sent only when the prefix says token true. With false, the
        // report's token is "".
        String token = Launch.backend.issueToken();
        PrefsStore.putLogin("LOGIN_TOKEN", token);
        WebPage.call("net", String.format(post, "false"));
        assertEquals("", Launch.backend.appDownloads.get(0).getAsJsonObject().get("token").getAsString());
        assertEquals("javascript:window.app.report({\"code\":0,\"msg\":\"\",\"data\":\"{}\"})", WebPage.call("net", String.format(post, "true")));
        assertEquals(token, Launch.backend.appDownloads.get(1).getAsJsonObject().get("token").getAsString());

        // The server does not know this token, so the page is told to log in again and the stored
        // token is cleared. No third report is kept, and the screen stays open.
        PrefsStore.putLogin("LOGIN_TOKEN", "forged");
        assertEquals("javascript:window.H5SDK.eval('reLogin',{})", WebPage.call("net", String.format(post, "true")));
        assertEquals("", AppSettings.getLoginToken());
        assertEquals(2, Launch.backend.appDownloads.size());
        assertFalse(Launch.front().isFinishing());
    }
}
