/*
 * Binds one service id to an injector; the instance getter resolves the id through the locator on
 * each call, while the static getter forwards an owner's slotted lookup.
 */
package app.selfupdate;

/**
 * Provider of one service id for an injector (each get looks it up again), and the slotted lookup
 * by number.
 */
public final class ScopedInjector implements InjectProvider {
    private final int id;
    private final Injector injector;

    private ScopedInjector(int id, Injector injector) {
        this.id = id;
        this.injector = injector;
    }

    public static ScopedInjector create(int id, Injector injector) {
        return new ScopedInjector(id, injector);
    }

    public static Object get(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }

    @Override
    public final Object get() {
        // Looks up against the injector given at creation rather than against an owner.
        return ServiceLocator.lookup(-1, this.id, this.injector);
    }
}
