/*
 * Holds the local file path of the 3D photo that an upload sends.
 */
package app.selfupdate;

/**
 * The 3D photo an upload sends: the path of its file.
 */
public final class ThreeDParams {
    public final String mediaPath;

    public ThreeDParams(String mediaPath) {
        this.mediaPath = mediaPath;
    }
}
