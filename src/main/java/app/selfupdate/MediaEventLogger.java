/*
 * Implementations get the event name, the emitting source's tag and a free-form extras map.
 */
package app.selfupdate;

import java.util.Map;

/**
 * Logs the events of a media source under its tag, with extra values.
 */
public interface MediaEventLogger {
    void logEvent(String eventName, String sourceTag, Map<String, Object> extra);
}
