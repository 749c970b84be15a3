/*
 * Defers the choice of entity types until they are needed. Every get asks the controller again for
 * the types of the stored search context, so nothing is cached and the result follows the context
 * as it changes.
 */
package app.selfupdate;

import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.base.Supplier;

import java.util.List;

/** Supplies the entity types a bootstrap lookup of the query keeps. */
public final class EntityIdSupplier implements Supplier<List<String>> {
    private final BootstrapController controller;
    private final SearchResultsMutableContext context;

    public EntityIdSupplier(BootstrapController controller, SearchResultsMutableContext context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public List<String> get() {
        return this.controller.entityTypesFor(this.context);
    }
}
