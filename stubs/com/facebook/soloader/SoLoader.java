// Stands in for com.facebook.soloader.SoLoader: loads the app's native libraries by short name.
package com.facebook.soloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads lib{name}.so from the library path. The only native libraries here are the stand-ins built
 * from stubs/native, so a library that is not found is recorded as missing and the call returns
 * false instead of failing the class that asked for it.
 */
public final class SoLoader {
    private static final Set<String> sLoaded = new HashSet<>();
    private static final Set<String> sMissing = new HashSet<>();

    private SoLoader() {
    }

    /** Loads the library once; returns whether it is loaded. */
    public static synchronized boolean loadLibrary(String shortName) {
        if (sLoaded.contains(shortName)) {
            // A library that is already loaded gives true here, while SoLoader returns false to
            // say that this call did not load it.
            return true;
        }
        if (sMissing.contains(shortName)) {
            return false;
        }
        try {
            System.loadLibrary(shortName);
            sLoaded.add(shortName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            if (String.valueOf(e.getMessage()).contains("already loaded in another classloader")) {
                return loadCopy(shortName);
            }
            // SoLoader throws UnsatisfiedLinkError for a library it cannot load, while this stub
            // records the library as missing and returns false.
            sMissing.add(shortName);
            return false;
        }
    }

    /**
     * A library file binds to one class loader; when another loader of this process holds it, a
     * copy of the file is loaded for this one.
     */
    private static boolean loadCopy(String shortName) {
        try {
            File copy = File.createTempFile("lib" + shortName, ".so");
            copy.deleteOnExit();
            Files.copy(unpackLibraryAndDependencies(shortName).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.getAbsolutePath());
            sLoaded.add(shortName);
            return true;
        } catch (IOException | UnsatisfiedLinkError e) {
            sMissing.add(shortName);
            return false;
        }
    }

    /** The library's file on the library path. */
    public static File unpackLibraryAndDependencies(String shortName) throws FileNotFoundException {
        String fileName = System.mapLibraryName(shortName);
        String path = System.getProperty("java.library.path", "");
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir, fileName);
            if (!dir.isEmpty() && file.isFile()) {
                return file;
            }
        }
        throw new FileNotFoundException(fileName + " not found in " + path);
    }
}
