/*
 * Holds the priority constant for module downloads; the class cannot be instantiated.
 */
package app.selfupdate;

/**
 * Priorities of module downloads: a foreground one is wanted by a screen that is open and runs at
 * normal thread priority; any other value (0, the default) runs in the background.
 */
public final class DownloadPriority {
    public static final Integer FOREGROUND = 1;

    private DownloadPriority() {
    }
}
