package app.selfupdate;

/** SKELETON */
public class ProcessorState {
}
