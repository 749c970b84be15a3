package app.selfupdate;

/** SKELETON */
public class TailLoadRequest {
}
