package app.selfupdate;

/**
 * The app's shared preferences (service 34166) of an injector.
 */
public final class SharedPrefsProvider {
    private SharedPrefsProvider() {
    }

    public static <T> T get(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34166, injector);
    }

    public static <T> T getInstance(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34166, injector);
    }

    public static <T> T create(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34166, injector);
    }
}
