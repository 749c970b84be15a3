/*
 * Static factory for InjectedProvider, keyed by service id and injector.
 */
package app.selfupdate;

/**
 * Makes providers of services by id.
 */
public final class InjectedProviders {
    private InjectedProviders() {
    }

    public static InjectedProvider create(int id, Injector injector) {
        return new InjectedProvider(id, injector);
    }
}
