/*
 * Holds one default user type as a constant; the class is not meant to be instantiated.
 */
package app.selfupdate;

/**
 * The kinds of logged-in user business events are logged for.
 */
public final class LoggedInUserTypes {
    public static final String DEFAULT_TYPE = "page_admin";

    private LoggedInUserTypes() {
    }
}
