package app.selfupdate;

/** Adds the device's values every query is asked with: its display "scale" (service 32950). */
public class QueryParamsDecorator {
    private final Injector injector;

    public QueryParamsDecorator(Injector injector) {
        this.injector = injector;
    }

    public void decorate(GraphQLParams params) {
        params.setParam("scale", ContextProvider.get(injector).getResources().getDisplayMetrics().density);
    }
}
