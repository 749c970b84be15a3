/*
 * Always returns the same instance, made once when the class loads, and ignores the injector.
 */
package app.selfupdate;

/**
 * The settings the app's databases are opened with: one for the whole app.
 */
public final class DatabaseConfigProvider {
    private static final DatabaseConfig CONFIG = new DatabaseConfig();

    private DatabaseConfigProvider() {
    }

    public static DatabaseConfig get(Injector injector) {
        return CONFIG;
    }
}
