package app.selfupdate;

/**
 * Stitches a request whose plan an earlier stitch left cached.
 */
public interface FastStitcher {
    Object stitch(VideoStitchRequest request) throws Exception;
}
