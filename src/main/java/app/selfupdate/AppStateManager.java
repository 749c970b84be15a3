package app.selfupdate;

/** SKELETON */
public class AppStateManager {
}
