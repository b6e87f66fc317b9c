package com.rendano.daikuanchaoshi.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Checks unzip on bundles built in a temporary folder: nested files are written, and an entry
 * outside the target is refused.
 */
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments come in pairs of entry name and text. A null text writes an entry with no content,
     * such as a folder entry ending in "/".
     */
    private File zip(String... namesAndTexts) throws IOException {
        // TemporaryFolder refuses an existing name, so each test may build only one bundle.
        File zip = tmp.newFile("bundle.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                if (namesAndTexts[i + 1] != null) {
                    out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void unzipWritesFoldersAndNestedFiles() throws Exception {
        // "static/js/" has no entry of its own, so unzip has to create the missing parent folders.
        File zip = zip("static/", null, "static/js/app.js", "var a = 1;", "index.html", "<html></html>");
        File target = tmp.newFolder("html");

        ZipUtils.unzip(zip.getPath(), target.getPath());

        assertEquals("var a = 1;", new String(Files.readAllBytes(new File(target, "static/js/app.js").toPath()),
                StandardCharsets.UTF_8));
        assertEquals("<html></html>", new String(Files.readAllBytes(new File(target, "index.html").toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void unzipRefusesEntriesOutsideTheTarget() throws Exception {
        // "../" resolves to the parent of the target folder.
        File zip = zip("../escaped.txt", "evil");
        File target = tmp.newFolder("html");

        try {
            ZipUtils.unzip(zip.getPath(), target.getPath());
            fail("an entry outside the target folder was written");
        } catch (IOException expected) {
            // The parent folder is where the escaped file would have landed.
            assertFalse(new File(target.getParentFile(), "escaped.txt").exists());
        }
    }
}
