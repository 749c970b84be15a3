package app.selfupdate;

/** SKELETON */
public class PreloadedQuery {
}
