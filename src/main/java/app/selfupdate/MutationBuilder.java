package app.selfupdate;

/** SKELETON */
public class MutationBuilder {
}
