package app.selfupdate;

/** SKELETON */
public class EmptyLoadMessage {
}
