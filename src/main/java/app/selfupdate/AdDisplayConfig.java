package app.selfupdate;

/** SKELETON */
public class AdDisplayConfig {
}
