package app.selfupdate;

/** SKELETON */
public class RankingStartState {
}
