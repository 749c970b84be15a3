/*
 * Two logging calls that differ only by the modal flag; both take a surface name and a map of
 * parameters.
 */
package app.selfupdate;

import java.util.Map;

/** Logs the user's moves between surfaces: to a surface, or into a modal one. */
public interface NavigationLogger {
    void logNavigation(String surface, Map<String, ?> params);

    void logModalNavigation(String surface, boolean modal, Map<String, ?> params);
}
