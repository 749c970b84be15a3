package app.selfupdate;

/**
 * Marks that the app can apply bsdiff patches to its installed APK; the diff patch step runs only
 * when the environment provides one.
 */
public interface ApkDiffPatcher {
}
