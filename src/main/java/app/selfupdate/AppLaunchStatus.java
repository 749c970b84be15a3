/*
 * An immutable value: both flags are final and are set only in the two-argument constructor, which
 * the no-argument constructor calls.
 */
package app.selfupdate;

/**
 * What a TV answered about the app on its DIAL apps endpoint: whether the app can be launched
 * there, and whether it is running. The default is neither.
 */
public final class AppLaunchStatus {
    public final boolean launchable;
    public final boolean launched;

    public AppLaunchStatus() {
        this(false, false);
    }

    public AppLaunchStatus(boolean launchable, boolean launched) {
        this.launchable = launchable;
        this.launched = launched;
    }
}
