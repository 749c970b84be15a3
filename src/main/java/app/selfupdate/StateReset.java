package app.selfupdate;

/** SKELETON */
public class StateReset {
}
