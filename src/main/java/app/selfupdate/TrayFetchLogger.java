/*
 * Logs each fetch point or annotation at once as its own event under one event name; annotate uses
 * the caller's key, so annotate("point", x) logs the same event as markPoint(x).
 */
package app.selfupdate;

/**
 * The log of the stories tray's fetches (service 41146): each point and annotation is an
 * analytics event "stories_tray_fetch".
 */
public class TrayFetchLogger {

    public void markPoint(String point) {
        new EventLogger("stories_tray_fetch").putString("point", point).log();
    }

    public void annotate(String name, String value) {
        new EventLogger("stories_tray_fetch").putString(name, value).log();
    }
}
