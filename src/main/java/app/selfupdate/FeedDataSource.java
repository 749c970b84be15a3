/*
 * Only passes the injector on to QueryExecutionParamsFactory.
 */
package app.selfupdate;

/**
 * The execution params factory of the news feed fetch method.
 */
public final class FeedDataSource extends QueryExecutionParamsFactory {
    public FeedDataSource(Injector injector) {
        super(injector);
    }
}
