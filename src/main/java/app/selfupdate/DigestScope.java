/*
 * Two scopes with the fixed int values 0 and 1, kept apart from the ordinal.
 */
package app.selfupdate;

/**
 * What package digests cover: the installed APK only, or the APK and one of its assets.
 */
public enum DigestScope {
    APK_ONLY(0),
    INCLUDE_ASSET(1);

    public final int value;

    DigestScope(int value) {
        this.value = value;
    }
}
