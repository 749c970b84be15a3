/*
 * Both methods make the same lookup: slot -1 and id 26260 through ServiceLocator.lookup, cast to
 * BroadcastManagerProvider, so any other type registered there throws ClassCastException.
 */
package app.selfupdate;

/**
 * The app's broadcast manager (service 26260) of an injector.
 */
public final class AppStateProvider {
    private AppStateProvider() {
    }

    public static BroadcastManagerProvider get(Injector injector) {
        return (BroadcastManagerProvider) ServiceLocator.lookup(-1, 26260, injector);
    }

    public static BroadcastManagerProvider getInstance(Injector injector) {
        return get(injector);
    }
}
