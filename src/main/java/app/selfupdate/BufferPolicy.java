/*
 * Immutable holding settings; the constructor clamps both counts to at least 1.
 */
package app.selfupdate;

/**
 * How the DVR writer holds samples while it is not ready to write them: at most {@link #limit};
 * once ready it writes them when at least {@link #minFlushCount} are held. When full, a blocking
 * policy writes the oldest at once; otherwise one is dropped, the oldest when {@link #dropOldest}
 * else the new one, and logged when {@link #logDrops}. Held samples are copies when
 * {@link #copyBuffers}, else views of the caller's buffers.
 */
public final class BufferPolicy {
    public final int limit;
    public final int minFlushCount;
    public final boolean blocking;
    public final boolean dropOldest;
    public final boolean copyBuffers;
    public final boolean logDrops;

    public BufferPolicy(int limit, int minFlushCount, boolean blocking, boolean dropOldest, boolean copyBuffers,
            boolean logDrops) {
        // Clamping means the hold queue always has room for at least one sample. A limit of 0 or
        // -5 becomes 1, and a flush threshold of 0 likewise becomes 1, so a flush always needs at
        // least one sample.
        this.limit = Math.max(1, limit);
        this.minFlushCount = Math.max(1, minFlushCount);
        this.blocking = blocking;
        this.dropOldest = dropOldest;
        this.copyBuffers = copyBuffers;
        this.logDrops = logDrops;
    }
}
