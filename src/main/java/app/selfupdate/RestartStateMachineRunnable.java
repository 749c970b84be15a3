package app.selfupdate;

/** SKELETON */
public class RestartStateMachineRunnable {
}
