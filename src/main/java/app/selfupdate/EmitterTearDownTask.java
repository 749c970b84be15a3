package app.selfupdate;

/** SKELETON */
public class EmitterTearDownTask {
}
