package app.selfupdate;

/** SKELETON */
public class RankerFactory {
}
