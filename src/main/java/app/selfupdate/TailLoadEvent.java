package app.selfupdate;

/** SKELETON */
public class TailLoadEvent {
}
