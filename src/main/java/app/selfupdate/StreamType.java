/*
 * Names whether a video is played from the device or streamed, with the name written to the logs.
 */
package app.selfupdate;

/**
 * How a video reaches the player: saved on the device or streamed; value is the logged name.
 */
public enum StreamType {
    OFFLINE("offline"),
    STREAMING("streaming");

    public final String value;

    StreamType(String value) {
        this.value = value;
    }
}
