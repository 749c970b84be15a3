/*
 * A CollectionObserver subclass whose constructor relies on the parent's no-argument constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6o extends CollectionObserver {
    public H6o(Injector injector) {
    }
}
