/*
 * Immutable settings for one pool: which pool, an on/off switch and its ranker. PoolEntry derives
 * its loader type from pool.
 */
package app.selfupdate;

/** A pool a client-ranked feed keeps, whether it is on, and how its stories are ranked. */
public final class PoolType {
    public final Pool pool;
    public final boolean enabled;
    public final Ranker ranker;

    public PoolType(Pool pool, boolean enabled, Ranker ranker) {
        this.pool = pool;
        this.enabled = enabled;
        this.ranker = ranker;
    }
}
