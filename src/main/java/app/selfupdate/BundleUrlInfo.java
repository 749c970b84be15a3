/*
 * Parses a URL string into its path and an integer change count taken from the changes query
 * parameter.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * What a bundle's URL tells: its path and the number of changes it carries (query parameter
 * "changes", -1 when it gives none).
 */
public final class BundleUrlInfo {
    public final String path;
    public final int changeCount;

    private BundleUrlInfo(String path, int changeCount) {
        this.path = path;
        this.changeCount = changeCount;
    }

    /** Null for text that is not a hierarchical URL or whose change count is not a number. */
    public static BundleUrlInfo fromUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return null;
        }
        String changes = uri.getQueryParameter("changes");
        try {
            // For example, /b/main.js?changes=4 gives path /b/main.js and count 4. changes=x makes
            // parseInt throw, so the result is null.
            return new BundleUrlInfo(uri.getPath(), changes == null ? -1 : Integer.parseInt(changes));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
