package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class QueryBuilder {
    private final Injector injector;

    public QueryBuilder(Injector injector) {
        this.injector = injector;
    }
}
