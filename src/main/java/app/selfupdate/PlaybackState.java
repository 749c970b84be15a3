package app.selfupdate;

/** State of a video player; {@link #value} is the logged name. */
public enum PlaybackState {
    UNKNOWN("unknown"),
    UNINITIALIZED("uninitialized"),
    UNPREPARED("unprepared"),
    PREPARING("preparing"),
    PREPARED("prepared"),
    READY("ready"),
    LOADING("loading"),
    BUFFERING("buffering"),
    BUFFERED("buffered"),
    ATTEMPT_TO_PLAY("attempt_to_play"),
    PLAYING("playing"),
    ATTEMPT_TO_PAUSE("attempt_to_pause"),
    PAUSED("paused"),
    SEEKING("seeking"),
    SEEK_COMPLETE("seek_complete"),
    PLAYED("played"),
    STOPPED("stopped"),
    COMPLETE("complete"),
    COMPLETED("completed"),
    ERROR("error");

    public final String value;

    PlaybackState(String value) {
        this.value = value;
    }

    /** True while the player plays or is about to. */
    public boolean isPlayingState() {
        return this == PLAYING || this == ATTEMPT_TO_PLAY;
    }

    public boolean isPlaying() {
        return this == PLAYING;
    }
}
