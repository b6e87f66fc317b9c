package com.rendano.daikuanchaoshi.ui.web.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.webkit.WebView;

import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.ui.web.WebPage;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The external page: the download reports, the copy button, and the listener URL that closes it with a result. */
public class ExternalWebActivityTest extends RunningApp {

    @Test
    public void reportsDownloadsCopiesThePhoneAndClosesWithAResultAtTheListenerUrl() throws Exception {
        // The mobile number is stored before the page opens, so the copy button has it.
        PrefsStore.putMobile("MOBILE_USER", "13800001111");
        WebPage.openMain();
        String partner = Launch.backend.baseUrl() + "partner/";
        WebPage.call("view", "{\"action\":\"createExternalWebView\",\"callback\":\"app.back\",\"query\":{\"path\":\"" + partner
                + "apply\",\"appId\":\"A1001\",\"listenerPath\":\"" + partner + "done\",\"title\":\"合作方\"}}");
        assertTrue(Launch.front() instanceof ExternalWebActivity);
        // Opening the page sends the first download report.
        assertTrue(Launch.runUntil(() -> Launch.backend.appDownloads.size() == 1, 3000));
        WebView web = Launch.find(Launch.front().getWindow().getDecorView(), WebView.class);
        // An ordinary title leaves the page as it is. An error title such as "404 Not Found"
        // switches to the error route.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "借款5000元，1404人已申请");
        assertEquals(partner + "apply", WebPage.loaded());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "404 Not Found");
        assertEquals("file:///android_asset/index.html#/error", WebPage.loaded());

        assertTrue(Launch.user("tap:id_titleView_right"));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("13800001111", clipboard.getText().toString());

        // The .html link adds no report, but the .apk link does. The second report has type "0"
        // and an empty token, since no one is logged in.
        Launch.user("link:" + partner + "loan.html");
        Launch.user("link:" + partner + "loan.apk");
        assertTrue(Launch.runUntil(() -> Launch.backend.appDownloads.size() == 2, 3000));
        assertEquals("{\"AppId\":\"A1001\",\"type\":\"0\",\"token\":\"\"}", Launch.backend.appDownloads.get(1).toString());
        assertTrue(Launch.front() instanceof ExternalWebActivity);

        // The listener URL matches regardless of case and query. Reaching it closes the page and
        // calls the callback back on the main page.
        Launch.user("link:" + partner.toUpperCase() + "DONE?ok=1");
        assertTrue(Launch.front() instanceof MainWebActivity);
        assertEquals("javascript:window.app.back({\"code\":0,\"msg\":\"\",\"data\":\"{}\"})", WebPage.loaded());
    }
}
