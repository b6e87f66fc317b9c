package com.rendano.daikuanchaoshi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.ui.user.login.LoginActivity;
import com.rendano.daikuanchaoshi.ui.web.external.ExternalWebActivity;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Log in by SMS code (the page's dialog and the login screen), token refresh and expiry, log out. */
public class LoginTest extends RunningApp {

    private static final String PHONE = "13812345678";
    private static long tokenLife;

    @BeforeClass
    public static void keepTokenLife() {
        // One test sets the token life to 0, so the original is kept here and restored after each
        // test.
        tokenLife = Launch.backend.tokenLifeMs;
    }

    @After
    public void closeApp() throws Exception {
        Launch.backend.tokenLifeMs = tokenLife;
        Launch.closeAll();
    }

    private static void toMain() throws Exception {
        Launch.startApp();
        // Two swipes bring the guide to the page whose button leads to the main screen.
        for (String step : new String[]{"swipe:id_leadActivity_pagerView", "swipe:id_leadActivity_pagerView", "tap:id_leadActivity_btn"}) {
            assertTrue(Launch.user(step));
        }
        assertTrue(Launch.runUntil(() -> Launch.front() instanceof MainWebActivity, 5000));
    }

    private static void openLogin() throws Exception {
        ARouter.getInstance().build("/com/ActivityUserLogin").navigation();
        assertTrue(Launch.runUntil(() -> Launch.front() instanceof LoginActivity, 5000));
    }

    private static String shown(int id) {
        return ((TextView) Launch.shownView(id)).getText().toString();
    }

    private static boolean toasted(String text) throws Exception {
        return Launch.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private static void assertLoggedIn() {
        assertEquals(BackendServer.OK, Launch.backend.checkToken(AppSettings.getLoginToken()));
        // The refresh token is stored under "LOGIN_REFESH_TOKEN", spelled as the app stores it,
        // and must be one the backend issued.
        assertTrue(Launch.backend.refreshTokens.containsKey(PrefsStore.getStringOrEmpty("LOGIN", "LOGIN_REFESH_TOKEN")));
        assertEquals(PHONE, PrefsStore.getStringOrEmpty("MOBILE", "MOBILE_USER"));
    }

    /** Logged in with a token that has expired and a refresh token (given, or a live one). */
    private static String expiredLogin(String refreshToken) {
        JsonObject session = Launch.backend.newSession();
        String token = session.get("token").getAsString();
        // The token's expiry is set 1 ms in the past, so the backend treats it as expired.
        Launch.backend.tokens.put(token, System.currentTimeMillis() - 1);
        PrefsStore.putLogin("LOGIN_TOKEN", token);
        // A given refresh token such as "forged" is one the backend never issued.
        PrefsStore.putLogin("LOGIN_REFESH_TOKEN", refreshToken != null ? refreshToken : session.get("refesh_token").getAsString());
        return token;
    }

    @Test
    public void pageLoginDialogLogsInWithTheSmsCodeAndTellsThePage() throws Exception {
        toMain();
        Launch.user("page:view {\"action\":\"loginDialog\",\"query\":{}}");
        Launch.user("type:id_loginDialog_phoneEdit " + PHONE);
        Launch.user("tap:id_loginDialog_btn");
        // Once a code is sent, the button text becomes a countdown such as "59S".
        assertTrue(Launch.runUntil(() -> shown(R.id.id_loginDialog_getCodeText).matches("\\d+S"), 5000));
        Launch.user("type:id_loginDialog_codeEdit {code}");
        Launch.user("tap:id_loginDialog_btn");
        WebView web = Launch.find(Launch.front().getWindow().getDecorView(), WebView.class);
        // After login the page is told through loginCallback with an empty object.
        assertTrue(Launch.runUntil(() -> "javascript:window.H5SDK.eval('loginCallback',{})".equals(shadowOf(web).getLastLoadedUrl()), 5000));
        assertLoggedIn();
    }

    @Test
    public void loginScreenLogsInWithTheSmsCodeAndOpensTheMainScreen() throws Exception {
        openLogin();
        Launch.user("tap:id_loginActivity_agreementTextView");
        assertTrue(Launch.runUntil(() -> Launch.front() instanceof ExternalWebActivity, 5000));
        // The agreement link opens the external web screen with the registration agreement URL.
        assertEquals("https://api.loanapp.example/home/registeragreement", Launch.front().getIntent().getStringExtra("url"));
        Launch.front().finish();

        Launch.user("type:id_loginActivity_phoneEditText " + PHONE);
        Launch.user("tap:id_loginActivity_getCodeTextView");
        assertTrue(Launch.runUntil(() -> shown(R.id.id_loginActivity_getCodeTextView).matches("\\d+S"), 5000));
        Launch.user("type:id_loginActivity_codeEditText {code}");
        Launch.user("tap:id_loginActivity_codeLoginButton");
        assertTrue(Launch.runUntil(() -> Launch.front() instanceof MainWebActivity, 5000));
        // The login screen must be off the stack once the main screen opens.
        assertTrue(Launch.screens.stream().noneMatch(screen -> screen.get() instanceof LoginActivity));
        assertLoggedIn();
    }

    @Test
    public void wrongOrEmptyPhoneAndCodeAreRefusedWithTheirMessage() throws Exception {
        toMain();
        Launch.user("page:view {\"action\":\"loginDialog\",\"query\":{}}");
        // A 10-digit number is treated as no number, and a number starting with 12 is refused as
        // badly formed. A valid number clears the message and gets a code sent, and codes must be
        // 6 digits.
        String[][] dialogInputs = {{"phoneEdit", "1381234567", "请输入手机号码"}, {"phoneEdit", "12812345678", "手机号码格式不正确"},
                {"phoneEdit", PHONE, ""}, {"codeEdit", "12345", "请输入6位验证码"}, {"codeEdit", "000000", "验证码错误或已失效"}};
        for (String[] input : dialogInputs) {
            // The backend's code is reset to 111111 each round, so "000000" is always wrong.
            Launch.backend.codes.put(PHONE, "111111");
            Launch.user("type:id_loginDialog_" + input[0] + " " + input[1]);
            Launch.user("tap:id_loginDialog_btn");
            assertTrue(Launch.runUntil(() -> shown(R.id.id_loginDialog_msgText).equals(input[2]), 5000));
        }
        assertEquals("", AppSettings.getLoginToken());
        Launch.user("tap:id_loginDialog_closeImg");

        openLogin();
        String[][] screenInputs = {{"getCodeTextView", "", "", "请输入手机号码"}, {"getCodeTextView", "12812345678", "", "手机号码格式不正确"},
                {"codeLoginButton", PHONE, "12345", "请输入6位验证码"}, {"codeLoginButton", PHONE, "000000", "验证码错误或已失效"}};
        for (String[] input : screenInputs) {
            Launch.backend.codes.put(PHONE, "111111");
            Launch.user("type:id_loginActivity_phoneEditText " + input[1]);
            Launch.user("type:id_loginActivity_codeEditText " + input[2]);
            Launch.user("wait:1500");
            Launch.user("tap:id_loginActivity_" + input[0]);
            assertTrue(toasted(input[3]));
        }
        assertEquals("", AppSettings.getLoginToken());
        assertTrue(Launch.front() instanceof LoginActivity);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetriedOnce() throws Exception {
        String expired = expiredLogin(null);
        openLogin();
        Launch.user("type:id_loginActivity_phoneEditText " + PHONE);
        Launch.user("tap:id_loginActivity_getCodeTextView");
        assertTrue(Launch.runUntil(() -> Launch.backend.codes.containsKey(PHONE), 5000));
        // The expired token is refreshed, the request is sent again, and the new token is one the
        // backend accepts.
        assertNotEquals(expired, AppSettings.getLoginToken());
        assertEquals(BackendServer.OK, Launch.backend.checkToken(AppSettings.getLoginToken()));

        // With a life of 0 the refreshed token is expired too. The single retry then fails, and
        // the login is cleared with a message.
        Launch.backend.tokenLifeMs = 0;
        Launch.front().finish();
        expiredLogin(null);
        openLogin();
        Launch.user("type:id_loginActivity_phoneEditText " + PHONE);
        Launch.user("tap:id_loginActivity_getCodeTextView");
        assertTrue(toasted("登录已失效，请重新登录"));
        assertEquals("", AppSettings.getLoginToken());
    }

    @Test
    public void codeAnswerAfterTheLoginScreenIsGoneIsDropped() throws Exception {
        openLogin();
        Launch.user("type:id_loginActivity_phoneEditText " + PHONE);
        Launch.backend.codes.remove(PHONE);
        Launch.shownView(R.id.id_loginActivity_getCodeTextView).performClick();
        // The login screen is destroyed before the code reply arrives, and the reply must then be
        // dropped.
        ActivityController<? extends Activity> login = Launch.screens.remove(Launch.screens.size() - 1);
        login.get().finish();
        login.pause().stop().destroy();
        assertTrue(Launch.runUntil(() -> Launch.backend.codes.containsKey(PHONE), 5000));
        // Gives the late reply time to reach the gone screen; the test passes only if nothing
        // fails.
        Launch.runFor(500);
    }

    @Test
    public void refusedRefreshAnd10207ClearTheLoginAndTellTheUser() throws Exception {
        toMain();
        // The first round has an expired token with a refresh token the backend refuses. The
        // second sends "forged" as the token itself, which the backend answers with 10207.
        for (boolean expired : new boolean[]{true, false}) {
            // Resets the toasts so a toast from the first round cannot satisfy the second.
            ShadowToast.reset();
            expiredLogin("forged");
            if (!expired) {
                PrefsStore.putLogin("LOGIN_TOKEN", "forged");
            }
            openLogin();
            Launch.user("type:id_loginActivity_phoneEditText " + PHONE);
            Launch.user("tap:id_loginActivity_getCodeTextView");
            assertTrue(toasted("登录已失效，请重新登录"));
            // Once the login is cleared, the app returns to the main screen.
            assertTrue(Launch.runUntil(() -> Launch.front() instanceof MainWebActivity, 5000));
            assertEquals("", AppSettings.getLoginToken());
            assertEquals("", PrefsStore.getStringOrEmpty("LOGIN", "LOGIN_REFESH_TOKEN"));
        }
    }

    @Test
    public void logoutClearsTheLoginAndClosesEveryScreenButTheMainOne() throws Exception {
        toMain();
        // A live token gives the safe screen a login to clear.
        PrefsStore.putLogin("LOGIN_TOKEN", Launch.backend.issueToken());
        openLogin();
        ARouter.getInstance().build("/com/ActivityUserSafe").navigation();
        Launch.user("tap:id_safeActivity_exit_login");
        // Only the main screen may remain after logout.
        assertTrue(Launch.runUntil(() -> Launch.screens.size() == 1 && Launch.front() instanceof MainWebActivity, 5000));
        assertEquals("", AppSettings.getLoginToken());
    }
}
