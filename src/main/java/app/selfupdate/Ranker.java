package app.selfupdate;

/** SKELETON */
public class Ranker {
}
