package app.selfupdate;

/** SKELETON */
public class ExperimentParams {
}
