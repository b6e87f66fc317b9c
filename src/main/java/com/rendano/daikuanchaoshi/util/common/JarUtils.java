/*
 * Reads jar contents by path: either one entry's stream or the full entry list.
 */
package com.rendano.daikuanchaoshi.util.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JarUtils {

    /**
     * Returns null when the jar cannot be opened or has no such entry.
     */
    public static InputStream getEntryStream(String path, String entryName) {
        InputStream is = null;
        try {
            // The JarFile is left open because the returned stream reads through it.
            JarFile jar = new JarFile(path);
            JarEntry entry = jar.getJarEntry(entryName);
            if (entry != null)
                is = jar.getInputStream(entry);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    public static ArrayList<JarEntry> listJarEntries(String path) {
        ArrayList<JarEntry> list = new ArrayList<>();

        // Try-with-resources closes the jar. Entries come in the jar's own order, and an I/O error
        // returns what was collected so far, never null.
        try (JarFile jar = new JarFile(path)) {
            Enumeration<JarEntry> enumeration = jar.entries();
            while (enumeration.hasMoreElements()) {
                JarEntry element = enumeration.nextElement();
                list.add(element);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
