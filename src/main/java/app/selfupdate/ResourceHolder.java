/*
 * Logger subclass with a static instance slot that this code never assigns.
 */
package app.selfupdate;

public final class ResourceHolder extends AnalyticsLogger2 {

    public static ResourceHolder instance;

    public ResourceHolder(AnalyticsLoggerFactory factory) {
        super(factory);
    }
}
