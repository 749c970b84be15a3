/*
 * Declares the contract a controller drives one video through. bind attaches a video with its
 * parameters, and the play, pause, seek and stop calls then act on that bound video, each carrying
 * a PlayReason. The getters report the bound video's identity, format, position, buffering and
 * network figures, so their answers describe the video bound last. Listeners registered through
 * addListener hear the player's events. The two nested value classes carry the track format and
 * the bound video's parameters.
 */
package app.selfupdate;

import com.facebook.video.engine.api.VideoPlayerParams;
import com.facebook.video.heroplayer.ipc.SpatialAudioFocusParams;
import java.io.IOException;
import java.util.List;

/** A video player bound to one video at a time: playback control, position and state. */
public interface RichVideoPlayer {

    /** Format of the video track being played. */
    final class VideoFormat {
        public final String formatId;
        public final int width;
        public final int height;

        public VideoFormat(String formatId, int width, int height) {
            this.formatId = formatId;
            this.width = width;
            this.height = height;
        }
    }

    /** The video currently bound and its parameters. */
    final class CurrentVideo {
        public final VideoPlayerParams videoParams;

        public CurrentVideo(VideoPlayerParams videoParams) {
            this.videoParams = videoParams;
        }
    }

    /**
     * Declares IOException, so a caller must handle a failed bind before asking the player to
     * play.
     */
    void bind(VideoPlayerParams params, BindParams bindParams) throws IOException;

    void setPlayerConfig(Object playerConfig);

    VideoPlayerParams getVideoPlayerParams();

    CurrentVideo getCurrentVideo();

    String getVideoId();

    String getSourceId();

    PlayerType getPlayerType();

    PlayerOrigin getPlayerOrigin();

    Object getPlaybackInfo();

    VideoFormat getVideoFormat();

    List getAvailableTracks();

    int getPlayerSessionId();

    StopReason getStopReason();

    int getCurrentPosition();

    int getBufferedPosition();

    int getBufferedPercentage();

    int getDuration();

    int getBitrate();

    int getBandwidthEstimate();

    float getVolume();

    void setVolume(float volume);

    void setMute(boolean mute, PlayReason reason);

    void play(PlayReason reason);

    void playFrom(PlayReason reason, StartPositionParams startPosition);

    void pause(PlayReason reason);

    void seekTo(int positionMs, PlayReason reason);

    void setPlayPosition(int positionMs, PlayReason reason);

    void stopWithReason(StopReason stopReason, PlayReason reason, String detail);

    boolean isPlaying();

    boolean isPlayingAd();

    boolean isBuffering();

    boolean isPlaybackActive();

    void setLiveRewound(boolean rewound);

    void setVideoSurface(StatsSource statsSource);

    void setSpatialAudioFocusParams(SpatialAudioFocusParams params);

    /**
     * Takes three lists in the same entries, attributes and notes shape that
     * RichVideoPlayerParams.appendDiagnostics fills.
     */
    void dumpDebugInfo(List entries, List attributes, List notes);

    void addListener(Object listener);

    void removeListener(Object listener);

    void removePlayerListener(Object listener);
}
