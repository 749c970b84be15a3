/*
 * Finds a render marker by the numeric prefix of the request's source id and adds to it a prefetch
 * point named after the request mode.
 */
package app.selfupdate;

/** Runs one surface prefetch request: the render marker instance it names gets its prefetch point. */
public final class FetchRequestTask implements Runnable {
    private final FetchDispatcher dispatcher;
    private final FetchRequest request;

    public FetchRequestTask(FetchDispatcher dispatcher, FetchRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        RenderMarkerRegistry registry = (RenderMarkerRegistry) ServiceLocator.A06(0, 41173, this.dispatcher.scopeState);
        String sourceId = this.request.params.sourceId;
        // The part before the first colon must be an integer; for example, 12:feed looks up marker
        // 12.
        RenderMarker marker = registry.getMarker(Integer.parseInt(sourceId.substring(0, sourceId.indexOf(':'))));
        // The full source id must also match, so a marker with the same number but a different
        // source id gets no point.
        if (marker != null && sourceId.equals(marker.getSourceId())) {
            marker.addPrefetchPoint("surface_prefetch_" + this.request.params.mode, true, System.currentTimeMillis());
        }
    }
}
