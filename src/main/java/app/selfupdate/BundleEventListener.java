/*
 * Three callbacks, each carrying the version of the bundle the event concerns.
 */
package app.selfupdate;

/**
 * Told what happens to over-the-air bundles: a version downloaded, activated, or dropped after a
 * failed check.
 */
public interface BundleEventListener {
    void onBundleDownloaded(int version);

    void onBundleActivated(int version);

    void onBundleDropped(int version);
}
