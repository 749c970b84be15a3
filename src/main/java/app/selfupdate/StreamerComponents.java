/*
 * Collects the session factory and executor built from an injector; config is left unset for
 * callers to fill in.
 */
package app.selfupdate;

public final class StreamerComponents {

    public static final Class CLASS_TAG = StreamerComponents.class;

    public final SessionFactory sessionFactory;
    public final ExecutorHandle executor;
    public StreamingConfig config;

    public StreamerComponents(Injector injector) {
        sessionFactory = new SessionFactory(injector);
        // Constructed only for its effects; the object is not kept.
        new ContextBinder(injector);
        executor = ExecutorProvider.provideExecutor(injector);
    }
}
