package com.rendano.daikuanchaoshi.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mob.MobSDK;
import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.ui.more.feedback.FeedbackActivity;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback, share and about, each reached by the page's openAppView from the main screen. */
public class MoreTest extends RunningApp {

    @After
    public void closeApp() throws Exception {
        // One test points the API at an address with no server, so the real base URL is set back
        // here.
        System.setProperty("api.base.url", Launch.backend.baseUrl());
        Launch.backend.feedback.clear();
        Launch.closeAll();
    }

    /** Starts the app on its main screen and lets the page open a screen, its query being path plus extra fields. */
    private static Activity open(String query) throws Exception {
        startPastTheGuide();
        // Extra fields go into the query object next to path, and path picks the screen.
        assertTrue(Launch.user("page:view {\"action\":\"openAppView\",\"query\":{" + query + "}}"));
        return Launch.front();
    }

    private static void send(String content, String contact) throws Exception {
        assertTrue(Launch.user("type:id_feedbackActivity_content " + content));
        assertTrue(Launch.user("type:id_feedbackActivity_contact " + contact));
        assertTrue(Launch.user("tap:id_feedbackActivity_submit_btn"));
    }

    @Test
    public void feedbackIsStoredWithoutLinkCharactersAndTheScreenClosesWithThanks() throws Exception {
        assertTrue(open("\"path\":\"MoreFeedback\"") instanceof FeedbackActivity);
        send("首页打不开 https://x.cn/a", "13812345678");
        assertTrue(Launch.runUntil(() -> Launch.front() instanceof MainWebActivity, 5000));
        assertEquals("您的意见已提交成功，感谢您的反馈。", ShadowToast.getTextOfLatestToast());
        JsonObject stored = Launch.backend.feedback.get(0);
        assertEquals("首页打不开 x.cna", stored.get("content").getAsString());
        assertEquals("13812345678", stored.get("contactphone").getAsString());
    }

    @Test
    public void feedbackRefusesEmptyContentAndBadPhonesAndShowsServerAndNetworkErrors() throws Exception {
        Activity feedback = open("\"path\":\"MoreFeedback\"");
        // Submit stays disabled until something is typed.
        assertFalse(feedback.findViewById(R.id.id_feedbackActivity_submit_btn).isEnabled());
        // Content made only of "#@/" counts as empty, a 7-digit phone is refused, and 501
        // characters is one over the limit.
        String[][] cases = {{"#@/", "", "内容不能为空"}, {"意见", "1381234", "手机号码输入有误，请重新输入"},
                {"好".repeat(501), "", "反馈内容须为1到500字"}};
        for (String[] input : cases) {
            send(input[0], input[1]);
            assertTrue(input[2], Launch.runUntil(() -> input[2].equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
        // Port 9 on this machine has no server, so the request fails with the network error.
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
        send("意见", "");
        assertTrue(Launch.runUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After a failure the screen stays open and nothing reaches the backend.
        assertSame(feedback, Launch.front());
        assertTrue(Launch.backend.feedback.isEmpty());
    }

    @Test
    public void shareShowsItsFourTargetsWithShareSdkStarted() throws Exception {
        Activity share = open("\"path\":\"MoreShare\"");
        GridView grid = Launch.find(share.getWindow().getDecorView(), GridView.class);
        assertEquals(4, grid.getChildCount());
        // The fourth of the four share targets is QQ空间.
        assertEquals("QQ空间", ((TextView) grid.getChildAt(3).findViewById(R.id.id_shareActivity_share)).getText().toString());
        // The share SDK must be started with the application context.
        assertSame(RuntimeEnvironment.getApplication(), MobSDK.getContext());
    }

    @Test
    public void aboutShowsThePageUrlOfItsExtraThroughTheResolver() throws Exception {
        Activity about = open("\"path\":\"MoreAbout\",\"pageUrl\":\"about\"");
        WebView web = Launch.find(about.getWindow().getDecorView(), WebView.class);
        // The pageUrl extra is appended after the asset page's "#/" route.
        assertEquals("file:///android_asset/index.html#/about", shadowOf(web).getLastLoadedUrl());
    }
}
