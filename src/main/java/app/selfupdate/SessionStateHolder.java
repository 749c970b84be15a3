package app.selfupdate;

/** SKELETON */
public class SessionStateHolder {
}
