/*
 * A single-method contract that returns the module name used in the tab's logging.
 */
package app.selfupdate;

/** A screen of the groups tab; its analytics module names it in the tab's logging. */
public interface TabFragmentHost {
    String getAnalyticsModuleName();
}
