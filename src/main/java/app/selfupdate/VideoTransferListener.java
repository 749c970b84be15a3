package app.selfupdate;

/**
 * A player's listener for the video events the performance tracker hands on (ABR decisions, HTTP
 * transfer ends), as the playback controller implements it.
 */
public interface VideoTransferListener extends VideoEventListener {
}
