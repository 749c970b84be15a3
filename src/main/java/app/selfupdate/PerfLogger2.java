package app.selfupdate;

/** SKELETON */
public class PerfLogger2 {
}
