/*
 * Callable that runs one entity lookup through an EntityQueryRunner inside a tracer section and
 * returns the matching rows as a List. The filter list is taken from the supplier when call runs,
 * not at construction, so each run sees the supplier's current value.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.concurrent.Callable;

public final class BootstrapSuggestionTask implements Callable {
    public final EntityQueryRunner resolver;
    public final String query;
    public final int limit;
    public final Supplier supplier;
    public final String sessionId;

    public BootstrapSuggestionTask(EntityQueryRunner resolver, String query, int limit, Supplier supplier, String sessionId) {
        this.resolver = resolver;
        this.query = query;
        this.limit = limit;
        this.supplier = supplier;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        Tracer.beginSection("%s:load-bem-results", "BootstrapSuggestionResolver");
        try {
            List results = this.resolver.queryEntities(this.query, this.limit, (List) this.supplier.get(), this.sessionId);
            // An empty list is returned unchanged; otherwise, when the experiment gate passes,
            // only the first row is kept, e.g. three matches become a one-element subList view of
            // the original list.
            if (results.isEmpty() || !((ExperimentGate) ServiceLocator.getService(3, 9875, this.resolver.queryInjector)).isGatedIn(283862978530341L)) {
                return results;
            }
            return results.subList(0, 1);
        } finally {
            // Runs in finally so each beginSection is paired with an end even when the query
            // throws.
            Tracer.endSection();
        }
    }
}
