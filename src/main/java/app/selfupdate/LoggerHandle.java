/*
 * Pairs a component's config params with the listener it reports to; both are fixed at
 * construction.
 */
package app.selfupdate;

/** A component with the screen it reports its value changes to. */
public final class LoggerHandle {
    public final ConfigParams component;
    public final MapListener screen;

    public LoggerHandle(ConfigParams component, MapListener screen) {
        this.component = component;
        this.screen = screen;
    }
}
