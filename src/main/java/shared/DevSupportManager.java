/*
 * Exposes a flag and a download whose outcome comes back as the return value rather than through a
 * callback. Callers get either the file or null directly.
 */
package shared;

import java.io.File;

/**
 * React Native's developer support, as far as the modules use it: whether it is on, and fetching
 * a resource from the development server into a file.
 */
public interface DevSupportManager {
    boolean getDevSupportEnabled();

    /** Downloads the resource at the path of the development server into the file; null on failure. */
    File downloadBundleResourceFromUrlSync(String resourcePath, File outputFile);
}
