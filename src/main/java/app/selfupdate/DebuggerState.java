/*
 * Mutable holder of one player's debugger readings, all stored as preformatted strings. Only the
 * player key is fixed at construction; every other field starts null until it is set.
 */
package app.selfupdate;

/**
 * What the visual debugger shows for one player: its key and the latest readings, as text.
 */
public class DebuggerState {

    public final String playerKey;
    public String videoId;
    public String adId;
    public String templateName;
    public String exceedThresholdCount;
    public String videoPlayerLoadingState;
    public String showreelNativeLoadingState;
    public String videoPlaybackVideoDuration;
    public String showreelNativeVideoDuration;
    public String videoPlaybackCurrentTime;
    public String showreelNativeVideoCurrentTime;
    public String videoTimeDelta;
    public String videoPlayerState;
    public String showreelNativePlayerState;

    public DebuggerState(String playerKey) {
        this.playerKey = playerKey;
    }
}
