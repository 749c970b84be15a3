/*
 * Holds the single id tracker for comment views sent with feed fetches.
 */
package app.selfupdate;

/**
 * The comments seen since the last feed fetch (service 41668); a fetch that sent them drops them.
 */
public class RecentCommentVpvsStore {
    public final VpvIdTracker tracker = new VpvIdTracker();
}
