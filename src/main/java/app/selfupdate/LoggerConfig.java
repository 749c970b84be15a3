/*
 * Holds a tag and a parameter map together. The map is kept as given, so later changes to it reach
 * every logger built from this config.
 */
package app.selfupdate;

import java.util.Map;

/** What a logger writes with: its debug tag, and the parameters of the session it logs for. */
public final class LoggerConfig {
    public final String tag;
    public final Map<String, Object> params;

    public LoggerConfig(String tag, Map<String, Object> params) {
        this.tag = tag;
        this.params = params;
    }
}
