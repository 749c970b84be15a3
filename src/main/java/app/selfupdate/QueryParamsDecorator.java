package app.selfupdate;

/** SKELETON */
public class QueryParamsDecorator {
}
