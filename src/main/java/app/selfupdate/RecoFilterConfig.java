package app.selfupdate;

/** SKELETON */
public class RecoFilterConfig {
}
