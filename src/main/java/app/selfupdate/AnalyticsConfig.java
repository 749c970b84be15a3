package app.selfupdate;

/**
 * Analytics settings handed to the effect services; it carries no values of its own.
 */
public class AnalyticsConfig {
}
