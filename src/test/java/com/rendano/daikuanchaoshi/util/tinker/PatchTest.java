package com.rendano.daikuanchaoshi.util.tinker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rendano.daikuanchaoshi.Launch;
import com.rendano.daikuanchaoshi.host.RunningApp;
import com.rendano.daikuanchaoshi.data.store.AppSettings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The hot patch: the stand-in offers a patch of this version before the app (and its HotPatchCheck) starts. */
public class PatchTest extends RunningApp {

    @BeforeClass
    public static void offerPatch() throws Exception {
        Launch.backend.offer("patch");
    }

    /**
     * The patch is downloaded, passes PatchInstaller's checks and goes to Tinker's patch service; the
     * placeholder is no signed patch (and Robolectric's package has no signature), so the result service
     * gets a failure and the patch code stays.
     */
    @Test
    public void patchOfThisVersionIsDownloadedCheckedPatchedAndItsResultHandled() throws Exception {
        // The first log line of the result service comes before the outcome. The wait lasts until
        // a second line arrives, for up to 30 s.
        assertTrue(Launch.runUntil(() -> ShadowLog.getLogsForTag("Tinker.SampleResultService").size() > 1, 30000));
        assertEquals("patch fail, please check reason", ShadowLog.getLogsForTag("Tinker.SampleResultService").get(1).msg);
        // The temp code records the offered patch. The applied code stays at 1 because patching
        // failed.
        assertEquals(2, AppSettings.getPatchTempCode());
        assertEquals(1, AppSettings.getPatchCode());
        // Exactly one patch file is kept, and it is byte-for-byte the file the server served.
        File[] patches = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyOwnPatch").listFiles();
        assertEquals(1, patches.length);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/files/patch.apk")), Files.readAllBytes(patches[0].toPath()));
    }
}
