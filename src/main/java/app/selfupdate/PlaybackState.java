/*
 * Names each state a video player can be in, with its logged string. isPlayingState also counts
 * ATTEMPT_TO_PLAY, while isPlaying counts only PLAYING.
 */
package app.selfupdate;

/**
 * State of a video player; {@link #value} is the logged name. The first nine are in the order the
 * Showreel debugger reads them by number: loading, the seven states of a loaded video, error.
 */
public enum PlaybackState {
    /**
     * The debugger reads the first nine by ordinal, so reordering them changes what it shows. New
     * states belong after ERROR.
     */
    LOADING("loading"),
    PLAYING("playing"),
    PAUSED("paused"),
    PREPARED("prepared"),
    READY("ready"),
    COMPLETED("completed"),
    SEEKING("seeking"),
    BUFFERED("buffered"),
    ERROR("error"),
    UNKNOWN("unknown"),
    UNINITIALIZED("uninitialized"),
    UNPREPARED("unprepared"),
    PREPARING("preparing"),
    BUFFERING("buffering"),
    ATTEMPT_TO_PLAY("attempt_to_play"),
    ATTEMPT_TO_PAUSE("attempt_to_pause"),
    SEEK_COMPLETE("seek_complete"),
    PLAYED("played"),
    STOPPED("stopped"),
    COMPLETE("complete");

    public final String value;

    PlaybackState(String value) {
        this.value = value;
    }

    /** True while the player plays or is about to. */
    public boolean isPlayingState() {
        return this == PLAYING || this == ATTEMPT_TO_PLAY;
    }

    /**
     * ATTEMPT_TO_PLAY gives false here but true from isPlayingState.
     */
    public boolean isPlaying() {
        return this == PLAYING;
    }
}
