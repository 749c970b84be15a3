/*
 * Wraps an int release number; LanguagePackConfig fills it from the app's version code, and
 * resolveInfo sends it to the server.
 */
package app.selfupdate;

/**
 * The strings release that language packs are made for.
 */
public final class LanguagePackRelease {
    private final int release;

    public LanguagePackRelease(int release) {
        this.release = release;
    }

    public int getRelease() {
        return release;
    }
}
