/*
 * Passes slot, id and owner unchanged to ServiceLocator.lookup.
 */
package app.selfupdate;

/** A lookup spelling: the service of the id, in the owner's scope. */
public final class AppContextUtil {
    private AppContextUtil() {
    }

    public static Object getInstance(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }
}
