package app.selfupdate;

/** SKELETON */
public class RemoveEdgeTask {
}
