/*
 * Both methods forward to ServiceLocator.lookup, and the two-argument form passes slot -1.
 */
package app.selfupdate;

/**
 * Looks services up for an owner that keeps them in slots (see ServiceLocator); without a slot
 * each lookup resolves again.
 */
public final class LazySingleton {
    private LazySingleton() {
    }

    public static Object get(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }

    public static Object get(int id, Object owner) {
        return ServiceLocator.lookup(-1, id, owner);
    }
}
