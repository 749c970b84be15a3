/*
 * Immutable value of three public fields set once in the constructor: the cache key, the story id
 * and the local-only flag.
 */
package app.selfupdate;

/**
 * A story as the recent-VPV cache keeps it: the key it is cached under, the story's id, and
 * whether the story exists only on this device.
 */
public class StoryRef {
    public final String key;
    public final String id;
    public final boolean isLocal;

    public StoryRef(String key, String id, boolean isLocal) {
        this.key = key;
        this.id = id;
        this.isLocal = isLocal;
    }
}
