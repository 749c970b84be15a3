package app.selfupdate;

/** SKELETON */
public class SubscriberDispatchTask {
}
