/*
 * A static sixteen-slot path cache shared by all updaters. A file whose index is 16 or more is
 * never cached.
 */
package app.selfupdate;

/**
 * The paths of the active bundle's files already looked up, by the file's index among the
 * tracked ones; cleared when the bundle state changes.
 */
public final class BundleCache {
    public static final String[] entries = new String[16];

    private BundleCache() {
    }
}
