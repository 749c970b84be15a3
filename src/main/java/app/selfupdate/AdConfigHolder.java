package app.selfupdate;

/** SKELETON */
public class AdConfigHolder {
}
