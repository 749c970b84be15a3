package app.selfupdate;

/** SKELETON */
public class SampledEvent {
}
