package app.selfupdate;

/** SKELETON */
public class ReactionState {
}
