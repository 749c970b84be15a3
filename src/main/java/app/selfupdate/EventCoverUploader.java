package app.selfupdate;

/**
 * Uploads the photos of an event's cover; its services resolve in {@link #injector}.
 */
public final class EventCoverUploader {
    public final ScopeState injector;

    public EventCoverUploader(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }
}
