package app.selfupdate;

import com.facebook.quicklog.EventBuilder;

/** Makes the stories tray's one-off events: each is an analytics event named "stories_tray_" and the name. */
public final class TrayEventBuilderFactory {

    public EventBuilder newEvent(String name) {
        EventLogger event = new EventLogger("stories_tray_" + name);
        return new EventBuilder() {
            @Override
            public void setLevel(int level) {
                event.putInt("level", level);
            }

            @Override
            public void annotate(String key, String value) {
                event.putString(key, value);
            }

            @Override
            public void annotate(String key, int value) {
                event.putInt(key, value);
            }

            @Override
            public void annotate(String key, long value) {
                event.putLong(key, value);
            }

            @Override
            public void annotate(String key, boolean value) {
                event.putBoolean(key, value);
            }

            @Override
            public void report() {
                event.log();
            }
        };
    }
}
