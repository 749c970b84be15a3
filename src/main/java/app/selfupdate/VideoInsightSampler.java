/*
 * Holds the sampler's state: sampleWeight is read once at construction from the config store with
 * 0 as default, the Random is unseeded, and sampledVideos and sessionIds are plain HashMaps, so
 * callers on several threads must synchronize their use.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Picks the videos whose core events carry network and location insight fields (service 41085):
 * each video is picked once, with a chance of one in {@code sampleWeight} (the
 * "video_insight_sample_weight" setting; 0 picks none), and a picked video's events share a random
 * session id.
 */
public class VideoInsightSampler {
    /** The events that carry the insight fields: the video logger's core events. */
    public static final Set LOGGED_EVENTS = VideoLoggingUtils.debugEventNames;

    public final ScopeState scope;
    public final int sampleWeight;
    public final Random random = new Random();
    public final Map sampledVideos = new HashMap();
    public final Map sessionIds = new HashMap();

    public VideoInsightSampler(Injector injector) {
        this.scope = new ScopeState(5, injector);
        this.sampleWeight = AppConfigStore.getInstance().getInt("video_insight_sample_weight", 0);
    }
}
