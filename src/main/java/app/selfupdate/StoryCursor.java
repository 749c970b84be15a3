package app.selfupdate;

/** SKELETON */
public class StoryCursor {
}
