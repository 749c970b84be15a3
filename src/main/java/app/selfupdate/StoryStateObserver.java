/*
 * Ranking state contract whose defaults tie the rerank hooks to the core methods:
 * needsReinitialization asks isDirty and initialize calls applyTo. Implementations need only
 * override isDirty, applyTo, reset and hasWaitingMarker.
 */
package app.selfupdate;

/**
 * A piece of client state that feed ranking reads: it is applied to the shared {@link ClientState}
 * when it changed, before stories are reranked.
 */
public interface StoryStateObserver {
    boolean isDirty();

    void applyTo(ClientState state);

    void reset();

    boolean hasWaitingMarker(StoryStateChange change);

    /** Called at the start of each rerank pass. */
    default void onBeforeRerank() {
    }

    /** Whether the ranker must apply this state again before weighing stories. */
    default boolean needsReinitialization() {
        return isDirty();
    }

    /** Applies this state to the ranker's client state. */
    default void initialize(ClientState state) {
        applyTo(state);
    }
}
