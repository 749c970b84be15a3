package app.selfupdate;

import java.util.Map;

/**
 * Gets the same finished results map as the callbacks, after them.
 */
public interface SignalsLogger {
    void onResults(Map map);
}
