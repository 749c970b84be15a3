/*
 * Adds the screen density to a query's params, reading it from the injector's context on every
 * call.
 */
package app.selfupdate;

/**
 * Adds the device's values every query is asked with: its display "scale" (service 32950, also
 * the query prefetcher).
 */
public class QueryParamsDecorator extends QueryPrefetcher {
    private final Injector injector;

    public QueryParamsDecorator(Injector injector) {
        // The superclass constructor also looks up the query executor and the key store.
        super(injector);
        this.injector = injector;
    }

    public void decorate(GraphQLParams params) {
        params.setParam("scale", ContextProvider.get(injector).getResources().getDisplayMetrics().density);
    }
}
