package app.selfupdate;

/** SKELETON */
public class QueryExecutionParams {
}
