package app.selfupdate;

/** SKELETON */
public class PagingCounters {
}
