/*
 * Carries one story view to the next feed fetch. Every field is final and set by the constructor,
 * except token and syncIndex. Those two stay mutable so they can be filled in after the view is
 * recorded.
 */
package com.facebook.api.feed;

/**
 * A recent viewport view (VPV) of a feed story, sent with the next feed fetch: which story and
 * view, how long and where it was seen, and the sync token found for it.
 */
public class Vpv {

    public final String storyId;
    public final String storyKey;
    public final String viewKey;
    public final String deduplicationKey;
    public final String queryId;
    public final String trackingData;
    public final int viewDuration;
    public final int viewPosition;
    public final boolean fetchTracking;
    /**
     * Stored as given; this class never reads it.
     */
    public final boolean skipTokenLookup;
    /** The key the sync token is looked up under; null when there is none. */
    public final String tokenKey;
    /** Filled by the token lookup before the fetch. */
    public String token;
    /**
     * The constructor does not set this, so it stays 0 until something assigns it.
     */
    public int syncIndex;

    /**
     * Copies every argument as given, with no null or range checks; token stays null.
     */
    public Vpv(String storyId, String storyKey, String viewKey, String deduplicationKey, String queryId, String trackingData,
            int viewDuration, int viewPosition, boolean fetchTracking, boolean skipTokenLookup, String tokenKey) {
        this.storyId = storyId;
        this.storyKey = storyKey;
        this.viewKey = viewKey;
        this.deduplicationKey = deduplicationKey;
        this.queryId = queryId;
        this.trackingData = trackingData;
        this.viewDuration = viewDuration;
        this.viewPosition = viewPosition;
        this.fetchTracking = fetchTracking;
        this.skipTokenLookup = skipTokenLookup;
        this.tokenKey = tokenKey;
    }
}
