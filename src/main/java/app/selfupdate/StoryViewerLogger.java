/*
 * Writes the tag and message as one space-separated line under a fixed debug tag.
 */
package app.selfupdate;

public final class StoryViewerLogger {
    public static void log(String tag, String message) {
        Logger3.logFormat("StoryViewerDebugLogger", "%s %s", new Object[]{tag, message});
    }
}
