package com.rendano.daikuanchaoshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.rendano.daikuanchaoshi.host.ShadowPhoneGeocoder;

/**
 * Starts the app as a phone would, under Robolectric: the backend stand-in on a loopback port (the
 * setting api.base.url points at it), then the manifest's launcher activity; the app then runs its
 * own course (main looper and background work) while this host starts the activities it asks for,
 * answers permission prompts as the user (option launch.permissions=grant|refuse) and prints each
 * screen, dialog and toast, saving each screen as PNG under target/screens. Option launch.seconds:
 * how long to run. Run: mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /**
     * Its lastCode fills "{code}" in type steps.
     */
    public static BackendServer backend;
    /**
     * Every screen opened, oldest first; step() removes the ones that have finished.
     */
    public static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Every activity start the app asked for, its own screens and the system's, in order. */
    public static final List<Intent> started = new ArrayList<>();
    /** The screen each screen started for a result returns it to. */
    private static final Map<Activity, Activity> openers = new HashMap<>();
    /** The app's services the system runs, by class name. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * This stays off unless run() sets it. Other tests using these helpers then print nothing and
     * save no pictures.
     */
    static boolean print;
    private static Activity shownActivity;
    /**
     * A prompt is compared by identity with the last one answered, so each request is answered
     * once.
     */
    private static Object shownDialog, answeredPrompt;
    private static String shownUrl;
    private static List<String> shownTexts;
    /**
     * These count the toasts already reported and the pictures saved; pictures numbers the file
     * names.
     */
    private static int shownToasts, pictures;

    /** The stand-in starts, and api.base.url points at it, before the app's Application is made. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start();
        System.setProperty("api.base.url", backend.baseUrl());
        // The phone's storage is mounted already when the Application starts (its patch check downloads).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A phone's runtime has a default handler for uncaught errors, which Tinker's loader wraps; a JVM has none.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // Errors are rethrown unchecked, and checked errors are wrapped so they can be thrown.
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
            });
        }
    }

    @Test
    public void run() throws Exception {
        print = true;
        startApp();
        // Steps are separated by ";;", for example "tap:btn_login;;type:code_edit {code}", so a
        // single ";" can appear inside a step.
        for (String step : System.getProperty("launch.steps", "").split(";;")) {
            // A step whose view never shows is reported, and the run moves on to the next step.
            if (!step.trim().isEmpty() && !user(step.trim())) {
                say("step not possible: " + step.trim());
            }
        }
        // By default the app runs for 12 s after the last step.
        runFor(Long.getLong("launch.seconds", 12) * 1000);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Ends a test's app: its screens are destroyed (so the activity stack is empty again), and what a
     * process sets up once (ARouter, Tinker, the event bus) is let to set up again with the next test's Application.
     */
    public static void closeAll() throws Exception {
        for (ActivityController<? extends Activity> screen : screens) {
            // Screens are only marked finished here; step() inside runFor pauses, stops and
            // destroys them.
            screen.get().finish();
        }
        runFor(100);
        started.clear();
        openers.clear();
        services.clear();
        shownActivity = null;
        String[][] once = {{"com.alibaba.android.arouter.launcher.ARouter", "hasInit"},
                {"com.alibaba.android.arouter.launcher._ARouter", "hasInit"},
                {"com.tencent.tinker.lib.tinker.Tinker", "sInstalled"}, {"com.tencent.tinker.lib.tinker.Tinker", "sInstance"},
                {"com.rendano.daikuanchaoshi.util.event.RxBus", "instance"}};
        for (String[] field : once) {
            Field value = Class.forName(field[0]).getDeclaredField(field[1]);
            value.setAccessible(true);
            // Boolean flags are reset to false and object fields to null.
            value.set(null, value.getType() == boolean.class ? (Object) false : null);
        }
    }

    /**
     * One step of the user, once its view is shown (waiting up to 15 s): "tap:<view id>",
     * "swipe:<pager id>" (one page on), "type:<edit id> <text>" ("{code}" in it: the last SMS code the
     * stand-in made), "wait:<ms>", "restart" (every screen closed, the app started again), "back"
     * (the back key), "home" (leaves the app and comes back), "network:off|on", "link:<url>" (follows a
     * link in the web view in front; a link to an .apk starts a download), and as the page:
     * "page:<APPSDK method> <json>", a call on the APPSDK object of the web view in front.
     */
    public static boolean user(String step) throws Exception {
        say("user: " + step);
        // The step is split at the first ":" only, so a link URL keeps its own colons.
        String[] parts = step.split(":", 2);
        // These steps need no view; they act on the newest screen.
        if ("back".equals(parts[0]) || "home".equals(parts[0]) || "network".equals(parts[0]) || "link".equals(parts[0])) {
            system(parts[0], parts.length > 1 ? parts[1] : "");
            runFor(600);
            return true;
        }
        if ("restart".equals(parts[0])) {
            // The Application stays the same, so its onCreate does not run again; only the screens
            // start over.
            for (ActivityController<? extends Activity> screen : screens) {
                screen.get().finish();
            }
            runFor(200);
            startApp();
            return true;
        }
        if ("wait".equals(parts[0])) {
            runFor(Long.parseLong(parts[1]));
            return true;
        }
        if ("page".equals(parts[0])) {
            String[] call = parts[1].split(" ", 2);
            // A one-slot array lets the lambda hand out the object it found.
            Object[] sdk = new Object[1];
            if (!runUntil(() -> (sdk[0] = appSdk()) != null, 15000)) {
                return false;
            }
            // The named method must take a single String, and the text after the first space is
            // passed as it stands.
            sdk[0].getClass().getMethod(call[0], String.class).invoke(sdk[0], call[1]);
            runFor(1500);
            return true;
        }
        String[] target = parts[1].split(" ", 2);
        // The id is a resource name in the app's package, for example "tap:btn_login". An unknown
        // name gives 0, which matches no view, so the step waits 15 s and then fails.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(target[0], "id", RuntimeEnvironment.getApplication().getPackageName());
        View[] view = new View[1];
        if (!runUntil(() -> (view[0] = shownView(id)) != null, 15000)) {
            return false;
        }
        if ("swipe".equals(parts[0])) {
            ViewPager pager = (ViewPager) view[0];
            // This moves one page on. At the last page the pager clamps the index and stays where
            // it is.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if ("type".equals(parts[0])) {
            ((TextView) view[0]).setText(target[1].replace("{code}", String.valueOf(backend.lastCode)));
        } else if (view[0].isEnabled()) {
            // A disabled view is not clicked, as on a phone; the step is only reported.
            view[0].performClick();
        } else {
            say("  not enabled: " + target[0]);
        }
        // This gives the screen time to react before the next step.
        runFor(600);
        return true;
    }

    /** What the phone does at the user's back, home, network and link steps. */
    private static void system(String what, String value) throws Exception {
        // The newest screen receives back, home, network and link steps.
        ActivityController<? extends Activity> screen = screens.get(screens.size() - 1);
        if ("back".equals(what)) {
            screen.get().onBackPressed();
        } else if ("home".equals(what)) {
            // The screen goes to the background and comes back, passing through onPause and
            // onStop, then onRestart, onStart and onResume.
            screen.pause().stop();
            runFor(600);
            screen.restart().start().resume();
        } else if ("network".equals(what)) {
            ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            // "on" sets a connected Wi-Fi network; "off" sets none, so getActiveNetworkInfo
            // returns null.
            shadowOf(manager).setActiveNetworkInfo("off".equals(value) ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // The broadcast lets receivers registered for connectivity changes hear the switch.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            WebView web = find(screen.get().getWindow().getDecorView(), WebView.class);
            if (value.toLowerCase().endsWith(".apk")) {
                // An .apk link goes to the web view's download listener instead of being loaded,
                // as a download would on a phone.
                shadowOf(web).getDownloadListener().onDownloadStart(value, "", "", "application/vnd.android.package-archive", 0);
            } else {
                web.loadUrl(value);
                // The shadow web view does not call its client by itself, so the page-started
                // callback is made here.
                shadowOf(web).getWebViewClient().onPageStarted(web, value, null);
            }
        }
    }

    /** The web view in front: the object the app registered with addJavascriptInterface as "APPSDK". */
    public static Object appSdk() {
        // This is null when no screen is open or the front screen has no web view.
        WebView web = front() == null ? null : find(front().getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getJavascriptInterface("APPSDK");
    }

    /** The first view of the given type in a window, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The search is depth first in child order, so the first match in drawing order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of that id in the newest dialog showing or else the screen in front, once it is shown; or null. */
    public static View shownView(int id) {
        Dialog dialog = showingDialog();
        // A view in the showing dialog wins over a view with the same id on the screen.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null && front() != null) {
            view = front().findViewById(id);
        }
        // isShown requires the view and every parent to be visible and attached.
        return view != null && view.isShown() ? view : null;
    }

    /** Starts the manifest's launcher activity. */
    public static Activity startApp() throws Exception {
        // Storage is mounted again here, since restart steps also come through this method.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        placePhone();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The phone stands in Shenzhen: its GPS reports the place and its geocoder knows the address. */
    private static void placePhone() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(113.95);
        location.setTime(System.currentTimeMillis());
        ShadowLocationManager gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(22.54);
        address.setLongitude(113.95);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        address.setThoroughfare("科技园路");
        ShadowPhoneGeocoder.place = address;
    }

    /** Runs the app for the given real time, the main looper's clock following it. */
    public static void runFor(long millis) throws Exception {
        // The condition never holds, so this always runs for the full time.
        runUntil(() -> false, millis);
    }

    /** Runs the app until the condition holds or the time is up; returns whether it holds. */
    public static boolean runUntil(BooleanSupplier condition, long millis) throws Exception {
        // The deadline is in wall-clock time, because background threads need real time to make
        // progress.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Sleeping and idling the same 20 ms keeps the main looper's clock in step with the
            // wall clock.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            step();
        }
        return true;
    }

    /** The activity in front: the newest one not finishing. */
    public static Activity front() {
        // The search runs newest first; finishing screens are skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** What the system does between two frames: starts asked-for screens and services, ends finished screens, answers prompts. */
    private static void step() throws Exception {
        Intent started;
        // This drains every start queued since the last frame, in order.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Launch.started.add(started);
            Activity opener = front();
            ShadowActivity.IntentForResult forResult = screens.isEmpty() ? null : shadowOf(screens.get(0).get()).getNextStartedActivityForResult();
            if (started.getComponent() != null
                    && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                Activity shown = open(started);
                // A request code of 0 or more means the opener waits for a result, so the pair is
                // remembered.
                if (forResult != null && forResult.requestCode >= 0 && opener != null) {
                    openers.put(shown, opener);
                }
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                // Other apps' screens and system screens are only reported; permission prompts are
                // answered further down.
                say("system screen: " + started);
            }
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = service.getComponent().getClassName();
            say("service: " + name);
            // There is one instance per service class, and a second start reuses it, as the system
            // does.
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create());
            }
            // The start command uses flags 0 and start id 1.
            services.get(name).startCommand(0, 1);
        }
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            // A stopped service is destroyed and dropped, so its next start makes a new instance.
            ServiceController<? extends Service> stopped = services.remove(service.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
        // The loop runs over a copy, because finished screens are removed from the list inside it.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                // A finished screen is driven through pause, stop and destroy, as the system would
                // do.
                screen.pause().stop().destroy();
                Activity opener = openers.remove(screen.get());
                if (opener != null && !opener.isFinishing()) {
                    // The opener receives the code and data the finished screen set, in
                    // onActivityResult.
                    shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
                }
            }
        }
        Activity activity = front();
        if (activity == null) {
            return;
        }
        Dialog dialog = showingDialog();
        // A dialog that belongs to a screen further back is not printed with the front screen.
        if (dialog != null && owner(dialog) != activity) {
            dialog = null;
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        if (dialog != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        // Output appears only on a change: a different screen, a different dialog or different
        // texts.
        if (activity != shownActivity || dialog != shownDialog || !texts.equals(shownTexts)) {
            shownActivity = activity;
            shownDialog = dialog;
            shownTexts = texts;
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            if (dialog != null) {
                show("  dialog " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
        }
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        if (prompt != null && prompt != answeredPrompt) {
            answeredPrompt = prompt;
            // Permissions are granted unless launch.permissions is "refuse".
            boolean grant = !"refuse".equals(System.getProperty("launch.permissions"));
            say("permission prompt " + String.join(", ", prompt.requestedPermissions) + ": " + (grant ? "granted" : "refused"));
            int[] results = new int[prompt.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // The grant is also recorded in the system, so later permission checks see it.
            if (grant) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
            }
            // The screen's own callback is called, as if the user had just answered the prompt.
            activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, results);
        }
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        String loaded = web == null ? null : shadowOf(web).getLastLoadedUrl();
        if (loaded != null && !loaded.equals(shownUrl)) {
            shownUrl = loaded;
            say("  web view loads: " + loaded);
        }
        // Only the newest toast's text is printed, so several toasts within one frame print just
        // the last.
        if (ShadowToast.shownToastCount() > shownToasts) {
            shownToasts = ShadowToast.shownToastCount();
            say("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The newest dialog still showing (a closed loading dialog may be newer than it), or null. */
    private static Dialog showingDialog() {
        // Robolectric keeps every dialog ever shown, newest last.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        // Dialogs wrap their context in theme wrappers, so the wrappers are peeled off to reach
        // the activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, like a normal launch.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** Prints a window's visible texts and saves it as PNG. */
    private static void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        say(name + " " + texts);
        // A window that has not been laid out has no size and cannot be drawn.
        if (!print || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the 3rd picture, named "  dialog VersionDialog", is saved as
        // 03-dialog-VersionDialog.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++pictures, name.trim().replace(' ', '-')));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("  saved " + file);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped along with everything under it.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void say(String line) {
        if (print) {
            System.out.println("[launch] " + line);
        }
    }
}
