/*
 * Holds the scheme prefix as a constant; the private constructor stops anyone from making
 * instances.
 */
package app.selfupdate;

/**
 * The start of the app's own URIs, which the route engine resolves to screens.
 */
public final class RouteConstants {
    public static final String URI_PREFIX = "selfupdate://";

    private RouteConstants() {
    }
}
