/*
 * Holds a server streaming config copied out of a mutable one. The constructor hands the common
 * fields to the parent and keeps the commercial break settings.
 */
package app.selfupdate;

/**
 * A streaming config fetched from the server, frozen from a {@link MutableStreamingConfigImpl}:
 * the common fields and the commercial break settings (null when they could not be read).
 */
public class StreamingConfigSnapshot extends StreamingConfig {
    /** The parsed CommercialBreakSettings. */
    public final Object commercialBreakSettings;

    public StreamingConfigSnapshot(MutableStreamingConfigImpl config) {
        super(config);
        // Only the reference is taken, so this snapshot and the mutable config point at the same
        // settings object.
        this.commercialBreakSettings = config.commercialBreakSettings;
    }
}
