package app.selfupdate;

/** SKELETON */
public class QueryParamsBuilder {
}
