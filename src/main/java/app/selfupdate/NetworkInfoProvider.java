/*
 * Builds a new NetworkInfo around the injector's application context on every call; nothing is
 * cached.
 */
package app.selfupdate;

/**
 * The network info of an injector's context.
 */
public final class NetworkInfoProvider {
    private NetworkInfoProvider() {
    }

    public static NetworkInfo get(Injector injector) {
        return new NetworkInfo(ContextProvider.getApplicationContext(injector));
    }
}
