package app.selfupdate;

/** SKELETON */
public class CacheMissCounter {
}
