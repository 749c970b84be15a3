package app.selfupdate;

/**
 * The network settings chunked upload sessions use when a chunk uploader makes its own transport:
 * shorter waits, since a chunk that stalls is sent again.
 */
public final class SessionStore extends NetworkConfigProvider {
    public SessionStore(Injector injector) {
        super(injector, 10000, 30000);
    }
}
