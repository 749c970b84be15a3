package app.selfupdate;

/** SKELETON */
public class HeadLoadEvent {
}
