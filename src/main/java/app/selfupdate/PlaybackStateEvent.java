/*
 * Carries a state and the reason for it to subscribers, under the fixed event code 2.
 */
package app.selfupdate;

/**
 * Posted when a player's playback state changes, with the reason it changed.
 */
public final class PlaybackStateEvent implements VideoPlayerEvent, Event {

    /**
     * The states a player reports; subscribers switch on the ordinal, so the order is fixed.
     */
    public enum State {
        /**
         * New states belong at the end, since inserting one in the middle shifts the ordinals that
         * subscribers switch on.
         */
        UNPREPARED,
        PREPARING,
        PREPARED,
        PLAYING,
        SEEKING,
        ATTEMPT_TO_PAUSE,
        PAUSED,
        PLAYBACK_COMPLETE,
        ERROR
    }

    public final State state;
    public final PlayReason reason;

    public PlaybackStateEvent(State state, PlayReason reason) {
        this.state = state;
        this.reason = reason;
    }

    @Override
    public final int getEventCode() {
        return 2;
    }
}
