package app.selfupdate;

/** SKELETON */
public class AbortableEntityEnclosingWrapper {
}
