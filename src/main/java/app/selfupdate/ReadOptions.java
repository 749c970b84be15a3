package app.selfupdate;

/** SKELETON */
public class ReadOptions {
}
