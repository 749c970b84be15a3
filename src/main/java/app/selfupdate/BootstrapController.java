/*
 * Holds what the bootstrap path uses and two checks on a search context: isEligible gates the
 * bootstrap lookup, and entityTypesFor picks at most one entity type. retryCallback is a plain
 * mutable field. BootstrapFetchCallback reads it when a lookup finds nothing, so whoever sets it
 * decides what that path runs.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Answers a typed search query from the bootstrap entities on the device before the network:
 * which queries it may answer, which entity types a query's vertical keeps, and the retry that
 * falls back to the network when the entities hold no match.
 */
public final class BootstrapController {
    public final APAProviderShape0S0000000 provider;
    public final ScopeState scope;
    public final SearchLogger searchLogger;
    /** Runs the network fetch when the bootstrap finds nothing; set when the load shows placeholders. */
    public Runnable retryCallback;

    public BootstrapController(APAProviderShape0S0000000 provider, SearchLogger searchLogger) {
        this.provider = provider;
        this.scope = new ScopeState(8, provider);
        this.searchLogger = searchLogger;
    }

    /** A query with text, no filters and no entity ids given by the caller. */
    public boolean isEligible(SearchResultsMutableContext context, List preloadedIds) {
        // A null preloadedIds counts the same as an empty list; any non-empty list makes the query
        // ineligible.
        return !context.BGd().isEmpty() && !context.ArQ() && (preloadedIds == null || preloadedIds.isEmpty());
    }

    /** The entity types the context's vertical keeps; empty keeps every type. */
    public ImmutableList<String> entityTypesFor(SearchResultsMutableContext context) {
        if (context.A03 != null) {
            for (BootstrapEntityType type : BootstrapEntityType.values()) {
                // The match ignores case, so a value of "page" yields ["Page"] in the enum's own
                // spelling. A value that matches no constant, or a null A03, yields the empty
                // list.
                if (type.name().equalsIgnoreCase(context.A03.A04)) {
                    return ImmutableList.of(type.name());
                }
            }
        }
        return ImmutableList.of();
    }
}
