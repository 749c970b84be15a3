package app.selfupdate;

/** SKELETON */
public class OperationResult {
}
