package app.selfupdate;

/** SKELETON */
public class PrefKeyPath {
}
