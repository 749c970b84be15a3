package app.selfupdate;

/** SKELETON */
public class SeenStateMutation {
}
