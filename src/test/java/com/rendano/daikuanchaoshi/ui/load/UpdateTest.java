package com.rendano.daikuanchaoshi.ui.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.data.store.AppSettings;
import com.rendano.daikuanchaoshi.dialog2.CheckVersionDialog;
import com.rendano.daikuanchaoshi.dialog2.ProgressDialog;
import com.rendano.daikuanchaoshi.dialog2.VersionDialog;
import com.rendano.daikuanchaoshi.ui.lead.LeadActivity;
import com.rendano.daikuanchaoshi.ui.web.main.MainWebActivity;
import com.rendano.daikuanchaoshi.util.activity.ActivityStack;
import com.rendano.daikuanchaoshi.util.common.StoragePaths;
import com.rendano.daikuanchaoshi.util.tinker.PatchInstaller;
import com.rendano.daikuanchaoshi.util.tinker.PatchResultService;
import com.rendano.daikuanchaoshi.util.tinker.TinkerUpdater;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/** The splash's and the page's APK update, the splash's H5 bundle update and the hot patch's rules, against the stand-in. */
public class UpdateTest extends RunningApp {

    /**
     * The backend's version replies as they were before the first test, so each test can change
     * them and have them put back.
     */
    private static JsonObject apkVersion, htmlVersion;

    @BeforeClass
    public static void keepVersions() {
        apkVersion = Launch.backend.apkVersion;
        htmlVersion = Launch.backend.htmlVersion;
    }

    @After
    public void closeApp() throws Exception {
        // The app is closed before the replies are restored, so no screen is still reading them
        // while they change.
        Launch.closeAll();
        Launch.backend.apkVersion = apkVersion;
        Launch.backend.htmlVersion = htmlVersion;
        // Patch offers start empty in every test; only the patch test adds any.
        Launch.backend.patches = new JsonArray();
    }

    private static boolean reaches(Class<?> screen) throws Exception {
        // Waits up to 15 seconds, which is long enough for the splash to finish its version
        // checks.
        return Launch.runUntil(() -> screen.isInstance(Launch.front()), 15000);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // Null when no dialog of that type has been shown; if several were, the first one shown is
        // returned.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The APK is downloaded, the progress dialog closed and the system asked to install the file. */
    private static void installIsAsked() throws Exception {
        assertTrue(Launch.runUntil(() -> Launch.started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())), 10000));
        Intent install = Launch.started.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).findFirst().get();
        // The APK MIME type is what makes the system's package installer take this intent.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must match, byte for byte, the file the backend serves.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/files/app.apk")),
                Files.readAllBytes(Paths.get(install.getData().getPath())));
        // This throws if no progress dialog was ever shown, so it also checks that one appeared
        // during the download.
        assertFalse(shown(ProgressDialog.class).isShowing());
    }

    @Test
    public void optionalApkUpdateLaterGoesOnAndThePageUpdatesTheApk() throws Exception {
        Launch.backend.offer("apk");
        startPastTheGuide();
        // Cancelling an optional update lets the splash go on to the main screen.
        assertTrue(Launch.user("tap:id_versionDialog_cancel"));
        assertTrue(reaches(MainWebActivity.class));

        // The page's versionUpdate action opens the same dialog again from the main screen.
        assertTrue(Launch.user("page:business {\"action\":\"versionUpdate\"}"));
        assertTrue(Launch.user("tap:id_versionDialog_download"));
        installIsAsked();
    }

    @Test
    public void forcedApkUpdateKeepsItsDialogAndInstallsFromTheSplash() throws Exception {
        Launch.backend.offer("apk");
        // A min_compatible_version of 2 makes the offer a forced update. Cancel is disabled, the
        // dialog stays after the install request, and the app stays on the splash.
        Launch.backend.apkVersion.addProperty("min_compatible_version", 2);
        Launch.startApp();
        assertTrue(Launch.runUntil(() -> shown(VersionDialog.class) != null, 10000));
        assertFalse(shown(VersionDialog.class).findViewById(R.id.id_versionDialog_cancel).isEnabled());
        assertTrue(Launch.user("tap:id_versionDialog_download"));
        installIsAsked();
        assertTrue(shown(VersionDialog.class).isShowing());
        assertTrue(Launch.front() instanceof LoadActivity);
    }

    @Test
    public void newerH5BundleIsUnzippedKeptAndLoadedByTheMainScreen() throws Exception {
        Launch.backend.offer("html");
        startPastTheGuide();
        assertTrue(reaches(MainWebActivity.class));
        assertTrue(shown(CheckVersionDialog.class) != null);
        // After the bundle is taken, the stored H5 type is 1, and the files go under
        // appHTMLFolder/1.0.
        assertEquals(1f, AppSettings.getHtmlType(), 0f);
        File page = new File(StoragePaths.dataDir, "appHTMLFolder/1.0/index.html");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/html/index.html")), Files.readAllBytes(page.toPath()));
        WebView web = Launch.find(Launch.front().getWindow().getDecorView(), WebView.class);
        // The main screen loads the unzipped index.html with the "#/" route.
        assertTrue(Launch.runUntil(() -> ("file://" + page + "#/").equals(shadowOf(web).getLastLoadedUrl()), 5000));
        // Once the usage scope is set to 1.1.0-2.0.0, the resolver stops using the kept bundle and
        // returns the bundled asset page.
        AppSettings.setHtmlUsageScope("1.1.0-2.0.0");
        assertEquals("file:///android_asset/index.html#/", ActivityStack.getInstance().resolveUrl(""));
    }

    @Test
    public void failedBundleDownloadStillLeavesTheSplash() throws Exception {
        Launch.backend.offer("html");
        // The bundle URL points at a file the backend does not serve. The splash must still go on,
        // and the H5 type must stay 0.
        Launch.backend.htmlVersion.addProperty("updateurl", Launch.backend.baseUrl() + "files/missing.zip");
        Launch.startApp();
        assertTrue(reaches(LeadActivity.class));
        assertEquals(0f, AppSettings.getHtmlType(), 0f);
    }

    @Test
    public void onlyNewerVersionsAndPatchesOfThisVersionAreTaken() throws Exception {
        Launch.backend.offer("html");
        // With H5 type 1 already stored, the offered bundle is not newer, so neither dialog may
        // show.
        AppSettings.setHtmlType(1f);
        Launch.startApp();
        assertTrue(reaches(LeadActivity.class));
        assertTrue(shown(VersionDialog.class) == null && shown(CheckVersionDialog.class) == null);

        // Only the last offer must be taken. The first has another apptype, the second is for
        // 0.9.0, and the third's code 1 is below the fourth's 7.
        String[] offers = {"{apptype:1,apk_o_version:'1.0.0',apk_i_version:5}", "{apptype:3,apk_o_version:'0.9.0',apk_i_version:6}",
                "{apptype:3,apk_o_version:'1.0.0',apk_i_version:1}", "{apptype:3,apk_o_version:'1.0.0',apk_i_version:7}"};
        for (String offer : offers) {
            JsonObject patch = new JsonParser().parse(offer).getAsJsonObject();
            patch.addProperty("apk_url", Launch.backend.baseUrl() + "files/patch.apk");
            Launch.backend.patches.add(patch);
        }
        TinkerUpdater.checkForUpdate();
        File patches = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyOwnPatch");
        // -1 means no patch has been downloaded yet. The 500 ms that follow give a second download
        // time to appear as an extra file.
        assertTrue(Launch.runUntil(() -> AppSettings.getPatchTempCode() != -1, 5000));
        Launch.runFor(500);
        String[] names = patches.list();
        assertEquals(1, names.length);
        // The file name ends with the patch code.
        assertTrue(names[0].endsWith("_7.apk"));
        assertEquals(7, AppSettings.getPatchTempCode());
    }

    @Test
    public void patchChecksAnswerWithTinkersErrorCodes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PatchInstaller installer = new PatchInstaller(app);
        File patch = new File(app.getFilesDir(), "MyOwnPatch/100_3.apk");
        // The check runs before the file exists, so the answer is ERROR_PATCH_NOTEXIST.
        assertEquals(ShareConstants.ERROR_PATCH_NOTEXIST, installer.onPatchReceived(patch.getPath()));

        patch.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/backend/data/files/patch.apk"), patch.toPath());
        // A process named "<package>:patch" counts as a patch already running.
        ActivityManager.RunningAppProcessInfo patchProcess = new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":patch", 4242, null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(patchProcess));
        assertEquals(ShareConstants.ERROR_PATCH_RUNNING, installer.onPatchReceived(patch.getPath()));

        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
        // 0 means accepted, and the temp code 3 is taken from the file name "100_3.apk".
        assertEquals(0, installer.onPatchReceived(patch.getPath()));
        assertEquals(3, AppSettings.getPatchTempCode());

        // This comes last because the disabled flag stays in shared preferences and would change
        // every later check.
        ShareTinkerInternals.setTinkerDisableWithSharedPreferences(app);
        assertEquals(ShareConstants.ERROR_PATCH_DISABLE, installer.onPatchReceived(patch.getPath()));
    }

    @Test
    public void patchResultKeepsTheCodeOnSuccessOnlyAndRestartsAtScreenOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PatchResultService service = Robolectric.buildService(PatchResultService.class).create().get();
        File patch = new File(app.getFilesDir(), "100_3.apk");
        Files.copy(Paths.get("stubs/backend/data/files/patch.apk"), patch.toPath());
        // The pending code must be promoted only if the result reports success.
        AppSettings.setPatchTempCode(3);
        PatchResult result = new PatchResult();
        result.rawPatchFilePath = patch.getPath();
        // isSuccess is still false here, so the patch code must not become 3.
        service.onPatchResult(result);
        // The result is handled on the main looper, so the looper is run before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppSettings.getPatchCode());

        // On success, 3 becomes the patch code, the temp code goes back to -1 and the raw patch
        // file is deleted.
        result.isSuccess = true;
        service.onPatchResult(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AppSettings.getPatchCode());
        assertEquals(-1, AppSettings.getPatchTempCode());
        assertFalse(patch.exists());
        // The process is not killed straight away after a successful patch.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The restart to load the patch waits until the screen turns off.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
