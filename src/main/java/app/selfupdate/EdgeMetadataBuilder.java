package app.selfupdate;

/** The metadata of an edge the client makes itself: none of it is known until set. */
public final class EdgeMetadataBuilder {
    public String dedupKey;
    public String adId;
    public long fetchedAt;
    public long storyRankingTime;
}
