package app.selfupdate;

/**
 * The track index builder as a pipeline's caller names it: collects {@link TrackSpec}s.
 */
public final class TrackSetBuilder extends TrackIndexBuilder {
}
