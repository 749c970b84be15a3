/*
 * Keeps extra parameter maps by video id in a ConcurrentHashMap, so lookups may come from any
 * thread; an id that was never stored returns null.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extra event params kept per video (service 26379), added to its pause events; none for a video
 * that has none.
 */
public class VideoPropertyBag {
    private final Map<String, ImmutableMap> paramsByVideo = new ConcurrentHashMap<>();

    public ImmutableMap getExtraParams(String videoId) {
        return paramsByVideo.get(videoId);
    }
}
