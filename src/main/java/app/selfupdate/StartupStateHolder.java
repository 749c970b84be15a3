package app.selfupdate;

/** SKELETON */
public class StartupStateHolder {
}
