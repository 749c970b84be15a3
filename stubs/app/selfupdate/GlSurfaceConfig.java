package app.selfupdate;

/**
 * Stand-in for the camera library's GL configuration: the size of the surface a renderer draws on.
 */
public final class GlSurfaceConfig {
    private final int surfaceWidth;
    private final int surfaceHeight;

    public GlSurfaceConfig(int surfaceWidth, int surfaceHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }
}
