/*
 * Maps story ids to their result summaries in a ConcurrentHashMap, so loaders on different threads
 * can add and read entries. It also keeps a ScopeState built from its injector.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The result summaries of the stories loaded, by story id (service 33786); its scope finds the summary cache (8818). */
public final class SummaryStore {
    public final Map<String, Summary> summaries = new ConcurrentHashMap<>();
    public final ScopeState context;

    public SummaryStore(Injector injector) {
        this.context = new ScopeState(3, injector);
    }
}
