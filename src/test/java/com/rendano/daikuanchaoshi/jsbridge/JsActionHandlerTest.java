package com.rendano.daikuanchaoshi.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.dialog.ToastDialog;
import com.rendano.daikuanchaoshi.ui.web.WebPage;

import org.junit.After;
import org.junit.Test;

/** APPSDK.business replies: version, login state, token clearing, unknown actions and the location. */
public class JsActionHandlerTest extends RunningApp {

    /**
     * Same name as the inherited closeApp, so JUnit runs only this one. It must clear the
     * permission property too, or a refusal set here would carry into later tests.
     */
    @After
    public void closeApp() throws Exception {
        System.clearProperty("launch.permissions");
        Launch.closeAll();
    }

    /**
     * Sends a business call with the fixed callback app.cb and returns what the page last loaded
     * right after the call.
     */
    private static String reply(String action) throws Exception {
        return WebPage.call("business", "{\"action\":\"" + action + "\",\"callback\":\"app.cb\"}");
    }

    @Test
    public void versionLoginStateTokenClearingAndUnknownActions() throws Exception {
        // A token the backend issued, so the stored login counts as valid.
        PrefsStore.putLogin("LOGIN_TOKEN", Launch.backend.issueToken());
        PrefsStore.putMobile("MOBILE_USER", "13800001111");
        WebPage.openMain();
        assertEquals("javascript:window.app.cb({\"code\":0,\"msg\":\"\",\"data\":{\"version\":\"1.0.0\"}})", reply("getVersion"));
        assertEquals("javascript:window.app.cb({\"code\":0,\"msg\":\"\",\"data\":{\"isLogin\":true,\"phone\":\"13800001111\"}})", reply("getLogin"));
        // clearToken gives data as the string "{}", not an object, and empties the stored token.
        assertEquals("javascript:window.app.cb({\"code\":0,\"msg\":\"\",\"data\":\"{}\"})", reply("clearToken"));
        assertEquals("", AppSettings.getLoginToken());
        assertTrue(reply("getLogin").contains("\"isLogin\":false"));
        // Any unknown action gets code 101 with the default message.
        assertEquals("javascript:window.app.cb({\"code\":101,\"msg\":\"本地没有调用该业务的方法，默认走了default\",\"data\":\"{}\"})", reply("fly"));
    }

    @Test
    public void getLocationAsksThePermissionThenGivesTheServicesCityAreaStreet() throws Exception {
        WebPage.openMain();
        // The location reply comes only after the permission. Right after the call the page still
        // shows its start URL.
        String asked = reply("getLocation");
        assertTrue(Launch.runUntil(() -> WebPage.loaded().contains("location"), 3000));
        assertEquals("javascript:window.app.cb({\"code\":0,\"msg\":\"\",\"data\":{\"location\":\"深圳市-南山区-科技园路\"}})", WebPage.loaded());
        assertEquals("file:///android_asset/index.html#/", asked);
    }

    @Test
    public void refusedLocationGetsNoReplyAndTheNextAskPointsToTheSettings() throws Exception {
        WebPage.openMain();
        // Set only once the main page is open, so only the location ask meets the refusal.
        System.setProperty("launch.permissions", "refuse");
        reply("getLocation");
        Launch.runFor(2000);
        // A refusal sends no callback, so the page stays on its start URL.
        assertEquals("file:///android_asset/index.html#/", WebPage.loaded());
        reply("getLocation");
        // A second ask after a refusal shows a dialog pointing to the settings instead.
        assertTrue(WebPage.dialog() instanceof ToastDialog);
        assertEquals("去设置", ((TextView) WebPage.dialog().findViewById(R.id.id_toastDialog_right)).getText().toString());
    }
}
