/*
 * Immutable, holding one int, the seek mode, fixed at construction.
 */
package app.selfupdate;

/**
 * Settings a pipeline gives its sample readers: the MediaExtractor seek mode used to reach the
 * start of a time range.
 */
public final class ReaderConfig {
    public final int seekMode;

    public ReaderConfig(int seekMode) {
        this.seekMode = seekMode;
    }
}
