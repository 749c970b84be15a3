package app.selfupdate;

/**
 * Told about the downloads of script bundles into the bundle storage.
 */
public class BundleFetchListener {
}
