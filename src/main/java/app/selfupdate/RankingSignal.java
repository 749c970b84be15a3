/*
 * Snapshot of a story's ranking state plus the ranking and impression times that
 * FeedAdCtrPredictionManager fills in later.
 */
package app.selfupdate;

public final class RankingSignal {
  public long impressionTime;

  public int seenState;

  public long vpvd;

  public long rankedAt;

  public long fetchedAt;

  public RankingSignal(StoryRankingState storyRankingState) {
    seenState = storyRankingState.mSeenState;
    fetchedAt = storyRankingState.mFetchedAt;
    vpvd = storyRankingState.getAccumulatedVpv(StoryMetric.VPVD);
  }
}
