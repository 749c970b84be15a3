/*
 * Turns a map of results into one event named smartcapture_client_signals. Each entry becomes a
 * string field keyed by its signal name, and the event is logged once after the loop.
 */
package shared;

import app.selfupdate.EventLogger;
import app.selfupdate.SignalsLogger;

import java.util.Map;

/** Logs the gathered client signals as one analytics event, a value per signal name. */
public final class DefaultSink implements SignalsLogger {
    @Override
    public void onResults(Map results) {
        EventLogger event = new EventLogger("smartcapture_client_signals");
        for (Object entry : results.entrySet()) {
            Map.Entry signal = (Map.Entry) entry;
            // Both key and value are cast to String, so a non-string entry throws
            // ClassCastException before anything is logged.
            event.putString((String) signal.getKey(), (String) signal.getValue());
        }
        event.log();
    }
}
