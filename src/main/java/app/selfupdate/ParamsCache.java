/*
 * Fixed-size parallel arrays of lazily read config values, plus the source they come from.
 */
package app.selfupdate;

/**
 * Config values read once each and then kept, by slot: {@link #loaded} says whether the slot was
 * read, {@link #values} holds what was read (as text), {@link #configSource} is where they are
 * read from.
 */
public class ParamsCache {
    /**
     * Slots run from 0 to 63; loaded[i] and values[i] describe the same slot, so an index outside
     * that range throws.
     */
    static final int SLOTS = 64;

    public final boolean[] loaded = new boolean[SLOTS];
    public final String[] values = new String[SLOTS];
    public final ConfigSource configSource = (ConfigSource) FeedPrefKeys.ROOT.child("params/");
}
