/*
 * Holds a bound video's parameters as final fields, with two pairs of fields holding the same
 * references under different names. A null extras map is replaced by an empty one at construction,
 * so the lookups here and in RichVideoPlayerUtils read extras without a null check. A null params
 * value marks the empty state that isEmpty and isLoaded report, and makes getVideoId return null.
 */
package app.selfupdate;

import com.facebook.video.engine.api.VideoPlayerParams;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;

/**
 * What a player is bound to: the video's player parameters, extra values for plugins, the
 * video's aspect ratio and length, and the settings of the surface it plays on.
 */
public class RichVideoPlayerParams {

    /** Settings of the surface the video plays on. */
    public static final class Settings {
        public final PlayerOrigin origin;

        public Settings(PlayerOrigin origin) {
            this.origin = origin;
        }

        public PlayerOrigin getOrigin() {
            return origin;
        }
    }

    /** Facts about the video itself. */
    public static final class VideoData {
        public final int durationMs;

        public VideoData(int durationMs) {
            this.durationMs = durationMs;
        }
    }

    public final VideoPlayerParams params;
    /** Same as {@link #params}. */
    public final VideoPlayerParams playerParams;
    public final ImmutableMap extras;
    /** Same as {@link #extras}. */
    public final ImmutableMap pluginData;
    public final double aspectRatio;
    public final Settings settings;
    public final boolean flag;
    public final VideoData videoData;

    public RichVideoPlayerParams(VideoPlayerParams params, ImmutableMap extras, double aspectRatio,
            Settings settings, boolean flag, VideoData videoData) {
        this.params = params;
        this.playerParams = params;
        // Example: passing null for extras makes getParam("x") return null instead of throwing.
        this.extras = extras == null ? ImmutableMap.of() : extras;
        this.pluginData = this.extras;
        this.aspectRatio = aspectRatio;
        this.settings = settings;
        this.flag = flag;
        this.videoData = videoData;
    }

    public String getVideoId() {
        return params == null ? null : params.videoId;
    }

    /** True when no video is set. */
    public boolean isEmpty() {
        return params == null;
    }

    public boolean isLoaded() {
        return params != null;
    }

    /** A plugin value, or null. */
    public Object getParam(String key) {
        return extras.get(key);
    }

    /**
     * Reads the same extras map as getParam, so settings and plugin values share one key space.
     */
    public Object getSetting(String key) {
        return extras.get(key);
    }

    /** Adds the bound video to a diagnostics report. */
    public void appendDiagnostics(ArrayList entries, ArrayList attributes, ArrayList notes) {
        // Only the id and the aspect ratio go into entries; attributes and notes are left
        // unchanged. When no video is set, the first entry reads video_id=null.
        entries.add("video_id=" + getVideoId());
        entries.add("aspect_ratio=" + aspectRatio);
    }
}
