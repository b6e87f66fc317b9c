package com.rendano.daikuanchaoshi.ui.more.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ExpandableListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.data.store.PrefsStore;
import com.rendano.daikuanchaoshi.util.common.ScreenUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The FAQ screen, reached by the page's openAppView: its three lists, their cache, its tabs and support dialogs. */
public class ProblemTest extends RunningApp {

    @After
    public void closeApp() throws Exception {
        // One test points the API at port 9, so the real base URL is set back here.
        System.setProperty("api.base.url", Launch.backend.baseUrl());
        Launch.closeAll();
    }

    /** Opens the FAQ screen from the main page, as the page does. */
    private static ProblemActivity open() throws Exception {
        // The app is started only the first time; a later call opens the FAQ screen again from the
        // running app.
        if (Launch.front() == null) {
            startPastTheGuide();
        }
        assertTrue(Launch.user("page:view {\"action\":\"openAppView\",\"query\":{\"path\":\"MoreProblem\"}}"));
        return (ProblemActivity) Launch.front();
    }

    /** The question list of a tab, once its page is made. */
    private static ExpandableListView list(ProblemActivity activity, int tab) {
        // The pager's fragment has no view until its page has been made, and then the result is
        // null.
        View page = ((FragmentStatePagerAdapter) activity.viewPager.getAdapter()).getItem(tab).getView();
        return page == null ? null : Launch.find(page, ExpandableListView.class);
    }

    /** The groups each tab shows. */
    private static String groups(ProblemActivity activity) {
        int[] counts = new int[3];
        for (int i = 0; i < 3; i++) {
            ExpandableListView list = list(activity, i);
            // A tab without a page or an adapter counts as 0 groups; a full load reads "[3, 2,
            // 2]".
            counts[i] = list == null || list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
        }
        return Arrays.toString(counts);
    }

    private static void tapGroup(ExpandableListView list, int group) throws Exception {
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // The child index is relative to the first visible row, not to the flat list.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, group);
        // Gives the expand and collapse handling time to run.
        Launch.runFor(200);
    }

    @Test
    public void tabsShowTheServersListsOneGroupOpenAndTheUnderlineFollows() throws Exception {
        ProblemActivity activity = open();
        assertTrue(Launch.runUntil(() -> groups(activity).equals("[3, 2, 2]"), 5000));
        // The second tab's list is cached as JSON in the first string under CACHE_PROBLEM_GIVE.
        assertEquals(2, new JsonParser().parse(PrefsStore.getStrings("CACHE", "CACHE_PROBLEM_GIVE")[0]).getAsJsonArray().size());

        ExpandableListView list = list(activity, 0);
        tapGroup(list, 0);
        tapGroup(list, 1);
        // Opening group 1 closes group 0, so only one group is open at a time.
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));

        assertTrue(Launch.user("tap:id_problemActivity_3"));
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.getCurrentIndex());
        Animation move = activity.underlineImg.getAnimation();
        Transformation end = new Transformation();
        // Sampling at 1000 ms after a start of 0 reads the final matrix, provided the animation
        // lasts no longer than that.
        move.setStartTime(0);
        move.getTransformation(1000, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // The third tab's underline sits at 7 ninths of the width, divided as integers first: 1080
        // gives 7 × 120 = 840.
        assertEquals(7 * (ScreenUtils.getScreenWidth() / 9), values[Matrix.MTRANS_X], 0.5f);
    }

    @Test
    public void serverFailuresLeaveTheCachedListsAndAnUncachedTabStillLoads() throws Exception {
        // With list "2" gone, the second tab's request fails, so that tab shows 0 groups and its
        // cache stays empty.
        JsonArray give = Launch.backend.faq.remove("2").getAsJsonArray();
        ProblemActivity activity = open();
        assertTrue(Launch.runUntil(() -> groups(activity).equals("[3, 0, 2]"), 5000));
        assertEquals("", PrefsStore.getStrings("CACHE", "CACHE_PROBLEM_GIVE")[0]);
        activity.finish();

        // Putting list "2" back lets a second opening load and cache the second tab.
        Launch.backend.faq.add("2", give);
        ProblemActivity second = open();
        assertTrue(Launch.runUntil(() -> groups(second).equals("[3, 2, 2]"), 5000));
        second.finish();

        // With the backend unreachable, all three tabs must fill from the cache.
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
        ProblemActivity offline = open();
        assertTrue(Launch.runUntil(() -> groups(offline).equals("[3, 2, 2]"), 5000));

        // A reply without its result_list goes to the error handler; the lists stay.
        Field presenter = BaseActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((ProblemPresenter) presenter.get(offline)).handleFaqResponse(2,
                new JsonParser().parse("{\"code\":0,\"msg\":\"\",\"data\":{}}").getAsJsonObject());
        Launch.runFor(200);
        assertEquals("[3, 2, 2]", groups(offline));
    }

    @Test
    public void supportDialogsCopyTheWeChatIdAndOpenWeChatOrTheDialer() throws Exception {
        open();
        assertTrue(Launch.user("tap:id_problemActivity_wechat_layout"));
        // The right button copies the WeChat id and starts WeChat's launcher screen.
        assertTrue(Launch.user("tap:id_toastDialog_right"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("demo_service", clipboard.getText().toString());
        assertEquals("com.tencent.mm.ui.LauncherUI", Launch.started.get(Launch.started.size() - 1).getComponent().getClassName());
        // The left button closes the dialog.
        assertTrue(Launch.user("tap:id_toastDialog_left"));

        assertTrue(Launch.user("tap:id_problemActivity_phone_layout"));
        // For the phone dialog, the right button opens the dialer with the number filled in.
        assertTrue(Launch.user("tap:id_toastDialog_right"));
        Intent dial = Launch.started.get(Launch.started.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
