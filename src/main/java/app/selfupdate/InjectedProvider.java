/*
 * Provider that resolves a numbered service through ServiceLocator each time get is called, using
 * the injector captured at construction.
 */
package app.selfupdate;

/**
 * Gives a new instance of one service on each call, from the injector it was made with.
 */
public final class InjectedProvider implements InjectProvider {
    private final int id;
    private final Injector injector;

    public InjectedProvider(int id, Injector injector) {
        this.id = id;
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Slot -1 is the same slot that InjectorLookup.getInstance passes for an instance lookup.
        return ServiceLocator.lookup(-1, id, injector);
    }
}
