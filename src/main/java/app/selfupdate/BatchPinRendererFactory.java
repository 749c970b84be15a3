/*
 * create fetches the shared instance from the service locator and casts it, so a binding of
 * another type fails with ClassCastException.
 */
package app.selfupdate;

/** The application's main-thread executor (service 24946). */
public final class BatchPinRendererFactory {
    private BatchPinRendererFactory() {
    }

    public static BatchPinRenderer create(Injector injector) {
        return (BatchPinRenderer) ServiceLocator.get(24946, injector);
    }
}
