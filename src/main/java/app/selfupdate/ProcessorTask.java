package app.selfupdate;

/** SKELETON */
public class ProcessorTask {
}
