package app.selfupdate;

/** SKELETON */
public class WemConfigHolder {
}
