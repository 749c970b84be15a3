/*
 * Wraps a ScopeState built from the injector; the edge serializer passes it as the owner of its
 * lookups.
 */
package app.selfupdate;

/**
 * The scope the feed database's edge serializer looks its services up in (service 8575).
 */
public final class SerializerContext {
    public final ScopeState context;

    public SerializerContext(Injector injector) {
        this.context = new ScopeState(5, injector);
    }
}
