/*
 * Each call wraps a fresh event logger whose name is the prefix plus the given name, so "open"
 * gives "stories_tray_open"; loggers are never shared between calls.
 */
package app.selfupdate;

import com.facebook.quicklog.EventBuilder;
import com.facebook.quicklog.LoggedEventBuilder;

/** Makes the stories tray's one-off events: each is an analytics event named "stories_tray_" and the name. */
public final class TrayEventBuilderFactory {

    public EventBuilder newEvent(String name) {
        return new LoggedEventBuilder(new EventLogger("stories_tray_" + name));
    }
}
