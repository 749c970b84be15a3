package app.selfupdate;

/** SKELETON */
public class DbSession {
}
