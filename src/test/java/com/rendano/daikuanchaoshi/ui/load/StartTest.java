package com.rendano.daikuanchaoshi.ui.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.download.LeadJarDownloader;
import com.rendano.daikuanchaoshi.ui.lead.LeadActivity;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;
import com.rendano.daikuanchaoshi.util.common.NumberUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;

/** The start: splash screen, its checks and where it leads, and the guide, against the backend stand-in. */
public class StartTest extends RunningApp {

    /**
     * Same name as the inherited closeApp, so JUnit runs only this one. It also clears the refusal
     * property, which would otherwise reach later tests.
     */
    @After
    public void closeApp() throws Exception {
        System.clearProperty("launch.permissions");
        Launch.closeAll();
    }

    private static boolean reaches(Class<?> screen) throws Exception {
        // Waits up to 15000 ms of run time for that screen to come to the front.
        return Launch.runUntil(() -> screen.isInstance(Launch.front()), 15000);
    }

    @Test
    public void firstStartSyncsFetchesTheGuideAndShowsIt() throws Exception {
        assertTrue(Launch.startApp() instanceof LoadActivity);
        assertTrue(reaches(LeadActivity.class));
        // The first start records load version 1, the same value RunningApp writes to skip the
        // guide.
        assertEquals(1, PrefsStore.getInt("MOBILE", "MOBILE_LOAD_VERSION"));
        assertTrue(new File(LeadJarDownloader.cacheDir, "lead.jar").isFile());

        List<JarEntry> pages = new ArrayList<>();
        for (String name : new String[]{"b.png", "10.png", "a.png", "2.png"}) {
            pages.add(new JarEntry(name));
        }
        // Numbered names sort by number (2 before 10) and come before other names, which sort as
        // text.
        pages.sort(new NumberUtils.EntryComparator());
        assertEquals("[2.png, 10.png, a.png, b.png]", pages.toString());
    }

    @Test
    public void guideButtonOpensMainAndTheNextStartSkipsTheGuide() throws Exception {
        Launch.startApp();
        assertTrue(reaches(LeadActivity.class));
        // Swipes forward twice before the button is tapped.
        assertTrue(Launch.user("swipe:id_leadActivity_pagerView"));
        assertTrue(Launch.user("swipe:id_leadActivity_pagerView"));
        assertTrue(Launch.user("tap:id_leadActivity_btn"));
        assertTrue(reaches(MainWebActivity.class));
        assertEquals("official", AppSettings.getPageIndex());

        Launch.user("restart");
        assertTrue(reaches(MainWebActivity.class));
        // The guide started once across both runs, so the restart went straight to the main
        // screen.
        assertEquals(1, Launch.started.stream().filter(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(LeadActivity.class.getName())).count());
    }

    @Test
    public void savedTokenIsCheckedInvalidAndExpiredOnesClearedWithToast() throws Exception {
        String expired = Launch.backend.issueToken();
        // Its expiry is set 1 ms in the past, so the backend treats it as expired.
        Launch.backend.tokens.put(expired, System.currentTimeMillis() - 1);
        for (String token : new String[]{"forged", expired}) {
            PrefsStore.putLogin("LOGIN_TOKEN", token);
            Launch.startApp();
            // A token the backend never issued and an expired one are both cleared, with the same
            // toast.
            assertTrue(Launch.runUntil(() -> AppSettings.getLoginToken().isEmpty(), 5000));
            assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
            assertTrue(reaches(LeadActivity.class));
            // Closed between tokens so each start begins afresh.
            Launch.closeAll();
        }

        String valid = Launch.backend.issueToken();
        PrefsStore.putLogin("LOGIN_TOKEN", valid);
        Launch.startApp();
        assertTrue(reaches(LeadActivity.class));
        // A valid token is kept unchanged.
        assertEquals(valid, AppSettings.getLoginToken());
    }

    @Test
    public void adImageShowsOnlyInsideItsTimeWindow() throws Exception {
        JsonObject ad = Launch.backend.startGuide.get(0).getAsJsonObject();
        long now = System.currentTimeMillis();
        // Windows in ms: one spanning now (one hour either side), one that ended an hour ago.
        for (long[] window : new long[][]{{now - 3600000, now + 3600000}, {now - 7200000, now - 3600000}}) {
            ad.addProperty("startguidestarttime", window[0]);
            ad.addProperty("startguidestoptime", window[1]);
            LoadActivity splash = (LoadActivity) Launch.startApp();
            Launch.runUntil(() -> !PrefsStore.getStringOrEmpty("MOBILE", "MOBILE_LOAD_URL").isEmpty(), 5000);
            // After the ad URL is stored, this gives the image time to show.
            Launch.runFor(2500);
            // Only the stop time decides, since both windows began before now.
            boolean inside = window[1] > now;
            int width = ((BitmapDrawable) splash.backgroundImg.getDrawable()).getBitmap().getWidth();
            // The width tells the images apart: 216 px inside the window, 108 px outside it.
            assertEquals(inside ? 216 : 108, width);
            Launch.closeAll();
        }
    }

    @Test
    public void refusedStoragePermissionHoldsTheSplashUntilGrantedInSettings() throws Exception {
        System.setProperty("launch.permissions", "refuse");
        Launch.startApp();
        // Seven seconds pass with storage refused, yet the splash stays in front.
        Launch.runFor(7000);
        assertTrue(Launch.front() instanceof LoadActivity);
        assertTrue(Launch.user("tap:id_dialog_cancal"));
        // Cancel closes the dialog and leaves the app on the splash.
        assertNull(Launch.shownView(R.id.id_dialog_sure));

        Launch.user("restart");
        Launch.runFor(1000);
        // The first tap, while still refused, opens the app's details settings.
        assertTrue(Launch.user("tap:id_dialog_sure"));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Launch.started.get(Launch.started.size() - 1).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once granted, the same button lets the start go on.
        assertTrue(Launch.user("tap:id_dialog_sure"));
        assertTrue(reaches(LeadActivity.class));
    }

    @Test
    public void skipButtonLeavesTheSplash() throws Exception {
        Launch.startApp();
        assertTrue(Launch.user("tap:id_loadActivity_jumpTxt"));
        // Skipping leads on at once, without waiting for the splash timer.
        assertTrue(Launch.front() instanceof LeadActivity);
        Launch.runFor(4000);
        // The timer running out later must not start the guide a second time.
        assertEquals(1, Launch.started.stream().filter(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(LeadActivity.class.getName())).count());
    }
}
