package app.selfupdate;

/** SKELETON */
public class NewSessionTask {
}
