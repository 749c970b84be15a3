package app.selfupdate;

public final class StoryViewerLogger {
    /**
     * Logs under the "StoryViewerDebugLogger" tag, joining the two strings with a single space.
     */
    public static void log(String str, String str2) {
        Logger3.logFormat("StoryViewerDebugLogger", "%s %s", new Object[]{str, str2});
    }
}
