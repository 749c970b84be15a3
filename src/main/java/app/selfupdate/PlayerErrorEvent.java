/*
 * Immutable bus event for a failed playback. It carries the video id and the error's domain, code
 * and details as strings, all set once in the constructor.
 */
package app.selfupdate;

/**
 * Bus event 94: playback of a video failed, with the error's domain, code and details.
 */
public final class PlayerErrorEvent implements PlayerBusEvent {
    public final String videoId;
    public final String errorDomain;
    public final String errorCode;
    public final String errorDetails;

    public PlayerErrorEvent(String videoId, String errorDomain, String errorCode, String errorDetails) {
        this.videoId = videoId;
        this.errorDomain = errorDomain;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    @Override
    public int getEventCode() {
        // The same constant for every instance, so every playback error is posted under code 94.
        return 94;
    }
}
