package app.selfupdate;

/** SKELETON */
public class EdgeExtrasResolver {
}
