package app.selfupdate;

/** SKELETON */
public class QueryExecutionParamsFactory {
}
