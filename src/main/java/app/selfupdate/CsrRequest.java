/*
 * Carries the fixed inputs of one load plus its own creation time, so the same object serves as
 * that load's timing record.
 */
package app.selfupdate;

/**
 * What a client-ranked stories emitter loads: the stories of a key (its id), opened at a story,
 * with or without the bootstrap stories, and how long (s) a head fetch stays recent enough to
 * serve a prefetch from the local preload. As fetch timing it runs from its making until now.
 */
public final class CsrRequest implements FetchTiming {

    /** The stories a request is for. */
    public static final class Key {
        public final String id;

        public Key(String id) {
            this.id = id;
        }
    }

    public final Key key;
    private final String storyId;
    public final boolean skipBootstrap;
    public final long windowSeconds;
    /**
     * Stamped when the object is constructed, so the measured span starts at construction rather
     * than when any fetch begins.
     */
    private final long createdAtMs = System.currentTimeMillis();

    public CsrRequest(Key key, String storyId, boolean skipBootstrap, long windowSeconds) {
        this.key = key;
        this.storyId = storyId;
        this.skipBootstrap = skipBootstrap;
        this.windowSeconds = windowSeconds;
    }

    public String getStoryId() {
        return this.storyId;
    }

    @Override
    public long getStartTime() {
        return this.createdAtMs;
    }

    @Override
    public long getEndTime() {
        return System.currentTimeMillis();
    }
}
