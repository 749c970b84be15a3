/*
 * A static entry point that passes an owner's slotted lookup straight on to the service locator.
 */
package app.selfupdate;

/**
 * Looks services up for an owner that keeps what it looked up in slots (see ServiceLocator).
 */
public final class ScopedInjection {
    private ScopedInjection() {
    }

    public static Object get(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }
}
