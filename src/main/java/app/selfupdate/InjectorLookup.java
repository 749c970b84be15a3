/*
 * Static shortcuts that forward numbered service lookups to ServiceLocator.
 */
package app.selfupdate;

/**
 * Service lookups by number, as ServiceLocator makes them.
 */
public final class InjectorLookup {
    private InjectorLookup() {
    }

    public static Object get(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }

    /**
     * Makes exactly the same call as get; only the method name differs.
     */
    public static Object getScoped(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }

    public static Object getInstance(int id, Object owner) {
        // Passes slot -1, the same value that InjectedProvider.get uses.
        return ServiceLocator.lookup(-1, id, owner);
    }
}
