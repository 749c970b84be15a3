/*
 * Holds a scope and a CapabilityLoader taken from the ServiceLocator at construction. prefetch
 * starts a FacetrackerPrefetchRequest with that loader unless the prefetched flag is already set.
 */
package app.selfupdate;

/**
 * Fetches the face tracker models ahead of the camera's first effect, and warms the effect
 * pipeline up with them; once that is done it does nothing more.
 */
public final class FacetrackerPrefetchLoader {
    public final ScopeState dispatcher;
    private final CapabilityLoader capabilityLoader;
    /**
     * Only read in this class; volatile so that a write from another thread is seen by the next
     * prefetch.
     */
    public volatile boolean prefetched;

    public FacetrackerPrefetchLoader(Injector injector) {
        this.dispatcher = new ScopeState(1, injector);
        this.capabilityLoader = (CapabilityLoader) ServiceLocator.current().getInstance(CapabilityLoader.class, injector);
    }

    public void prefetch() {
        if (!prefetched) {
            new FacetrackerPrefetchRequest(this).loadFacetracker(capabilityLoader);
        }
    }
}
