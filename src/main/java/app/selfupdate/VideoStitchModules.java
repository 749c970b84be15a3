/*
 * Bundles three providers so the stitch operation gets a stitcher or the muxer-path services
 * through get() only when a request calls for them, rather than holding built instances.
 */
package app.selfupdate;

import javax.inject.Provider;

/**
 * What a {@link VideoStitchOperation} gets its stitchers from: the fast stitcher for a cached
 * plan, the legacy stitcher, and the services of the native-muxer path.
 */
public final class VideoStitchModules {
    public final Provider<FastStitcher> fastStitcher;
    public final Provider<Stitcher> stitcher;
    public final Provider<StitchDeps> stitchDeps;

    public VideoStitchModules(Provider<FastStitcher> fastStitcher, Provider<Stitcher> stitcher, Provider<StitchDeps> stitchDeps) {
        this.fastStitcher = fastStitcher;
        this.stitcher = stitcher;
        this.stitchDeps = stitchDeps;
    }
}
