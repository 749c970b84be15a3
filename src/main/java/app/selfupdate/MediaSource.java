package app.selfupdate;

/** A source of media samples for playback or muxing. */
public interface MediaSource {
}
