package app.selfupdate;

/** SKELETON */
public class EdgeFlags {
}
