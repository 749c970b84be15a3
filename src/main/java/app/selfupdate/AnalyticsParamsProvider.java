/*
 * Implemented by screens; the returned map is raw, so its key and value types are unchecked.
 */
package app.selfupdate;

import java.util.Map;

/** The analytics params a screen adds to its events. */
public interface AnalyticsParamsProvider {
    Map getAnalyticsParams();
}
