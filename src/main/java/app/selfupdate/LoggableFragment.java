/*
 * Declares the single lookup of a screen's own logging extras.
 */
package app.selfupdate;

import java.util.Map;

/** A screen whose analytics events carry extras of its own. */
public interface LoggableFragment {
    /**
     * A raw Map, so its key and value types are not checked.
     */
    Map getLoggingExtras();
}
