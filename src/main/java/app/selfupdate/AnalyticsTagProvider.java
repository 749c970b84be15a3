/*
 * One tag per screen, returned as a plain String.
 */
package app.selfupdate;

/** The tag a screen's analytics events are filed under. */
public interface AnalyticsTagProvider {
    String getAnalyticsTag();
}
