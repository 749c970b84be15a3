package app.selfupdate;

/** SKELETON */
public class CursorRange {
}
