package com.rendano.daikuanchaoshi.jsbridge.handler;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.ui.web.WebPage;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** APPSDK.system: call and SMS after the permission, the page's saved data, unknown actions and missing queries. */
public class JsBridgeDispatcherTest extends RunningApp {

    /**
     * A null query leaves the key out entirely. The app answers that with code 400.
     */
    private static String system(String action, String query) throws Exception {
        return WebPage.call("system", "{\"action\":\"" + action + "\",\"callback\":\"app.cb\"" + (query == null ? "" : ",\"query\":" + query) + "}");
    }

    @Test
    public void callAndSmsGoOutOnceGrantedWithThePlainNumber() throws Exception {
        WebPage.openMain();
        String ok = "javascript:window.app.cb({\"code\":0,\"msg\":\"\",\"data\":\"{}\"})";
        assertEquals(ok, system("call", "{\"phone\":\"13800001111\"}"));
        assertEquals(ok, system("sendMessage", "{\"phone\":\"13800002222\",\"msg\":\"你好\"}"));
        // A missing query or a missing msg is refused with 400 and starts no intent. That is why
        // only two intents carry data below.
        assertEquals("javascript:window.app.cb({\"code\":400,\"msg\":\"query为空\",\"data\":\"{}\"})", system("call", null));
        assertEquals("javascript:window.app.cb({\"code\":400,\"msg\":\"query找不到msg\",\"data\":\"{}\"})",
                system("sendMessage", "{\"phone\":\"13800002222\"}"));

        // Only the call and SMS intents carry a data URI. Screen starts drop out here.
        List<Intent> sent = Launch.started.stream().filter(i -> i.getData() != null).collect(Collectors.toList());
        assertEquals(2, sent.size());
        assertEquals(Intent.ACTION_CALL, sent.get(0).getAction());
        assertEquals("tel:13800001111", sent.get(0).getDataString());
        // The SMS text travels in the sms_body extra, not in the URI.
        assertEquals("smsto:13800002222", sent.get(1).getDataString());
        assertEquals("你好", sent.get(1).getStringExtra("sms_body"));
    }

    @Test
    public void savedDataComesBackAndUnknownActionsAreSaidSo() throws Exception {
        WebPage.openMain();
        // Saved data comes back as a JSON object, with numbers kept as numbers, not as a string.
        system("saveData", "{\"city\":\"深圳\",\"step\":2}");
        assertEquals("javascript:window.app.cb({\"code\":0,\"msg\":\"\",\"data\":{\"city\":\"深圳\",\"step\":2}})", system("getData", null));
        // Unknown system actions get 102, unlike the 101 of business actions.
        assertEquals("javascript:window.app.cb({\"code\":102,\"msg\":\"本地没有调用该系统的方法，默认走了default\",\"data\":\"{}\"})", system("fly", null));
    }
}
