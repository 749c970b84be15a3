package app.selfupdate;

/** SKELETON */
public class TearDownTask {
}
