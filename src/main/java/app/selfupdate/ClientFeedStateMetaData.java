/*
 * Holds one story's reported state. The id and token are fixed, while the seen state and the
 * position can be updated in place.
 */
package app.selfupdate;

/**
 * What the client tells the server about one feed story it holds: its id, the sync token it came
 * with, whether it was seen (1) and where it is shown (-1 for unknown).
 */
public final class ClientFeedStateMetaData {
    public final String storyId;
    public final String syncToken;
    /**
     * Mutable, so an entry can change without being rebuilt.
     */
    public int seenState;
    public int uiPosition;

    public ClientFeedStateMetaData(String storyId, String syncToken, int seenState, int uiPosition) {
        this.storyId = storyId;
        this.syncToken = syncToken;
        this.seenState = seenState;
        this.uiPosition = uiPosition;
    }
}
