package app.selfupdate;

/** SKELETON */
public class SeenStateMutationBuilder {
}
