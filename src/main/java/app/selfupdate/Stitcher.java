package app.selfupdate;

/**
 * The legacy stitcher, for requests the native muxer does not write.
 */
public interface Stitcher {
    Object stitch(VideoStitchRequest request) throws Exception;
}
