package app.selfupdate;

/** SKELETON */
public class RankingScoreCalculator {
}
