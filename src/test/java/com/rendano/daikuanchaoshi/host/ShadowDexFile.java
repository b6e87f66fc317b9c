package com.rendano.daikuanchaoshi.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * The phone's part in ARouter's start: the app's dex file, which a JVM has not. It lists the
 * compiled classes of the app (the class folder ARouter's route tables were compiled into), from
 * which ARouter picks those of the package it asks for.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * No file is opened: the name is ignored, and entries come from the class folder instead.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // The path is relative to the working directory, so tests must run from the module folder
        // that holds target/classes.
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes)) {
            // Each file path becomes a class name, e.g. com/x/A$B.class becomes com.x.A$B. The
            // list is built before return because the try-with-resources closes the walk.
            return Collections.enumeration(files.map(classes::relativize).map(Path::toString)
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.'))
                    .collect(Collectors.toList()));
        }
    }

    /**
     * Nothing to release, since the constructor opened nothing.
     */
    @Implementation
    protected void close() {
    }
}
