package app.selfupdate;

/** SKELETON */
public class TailEvent {
}
