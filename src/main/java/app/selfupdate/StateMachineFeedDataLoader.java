package app.selfupdate;

/** SKELETON */
public class StateMachineFeedDataLoader {
}
