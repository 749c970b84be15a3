package app.selfupdate;

/** SKELETON */
public class ParamsCache {
}
