/*
 * Reads four boolean flags from GatekeeperStore by numeric id in the constructor and keeps them in
 * final fields. Later changes in the store are not seen by an existing instance.
 */
package app.selfupdate;

/**
 * Feed render-edge experiment flags (service 41633, with {@link FeedConfig2}): which story header,
 * sponsorship and subtitle fields the fetch copies onto each render edge. Read once from the
 * config store.
 */
public class FeedExperimentFlags {
    static final long HEADER_ENABLED = 907000101L;
    static final long OVERRIDE_ENABLED = 907000102L;
    static final long OVERRIDE_VALUE = 907000103L;
    static final long SUBTITLE_ENABLED = 907000104L;

    public final boolean headerEnabled;
    public final boolean overrideEnabled;
    /**
     * Read whether or not overrideEnabled is set; readers decide how the two combine.
     */
    public final boolean overrideValue;
    public final boolean subtitleEnabled;

    public FeedExperimentFlags(GatekeeperStore config) {
        this.headerEnabled = config.getBoolean(HEADER_ENABLED);
        this.overrideEnabled = config.getBoolean(OVERRIDE_ENABLED);
        this.overrideValue = config.getBoolean(OVERRIDE_VALUE);
        this.subtitleEnabled = config.getBoolean(SUBTITLE_ENABLED);
    }
}
