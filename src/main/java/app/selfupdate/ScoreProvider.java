package app.selfupdate;

/** SKELETON */
public class ScoreProvider {
}
