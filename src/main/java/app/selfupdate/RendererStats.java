/*
 * Plain mutable counters that the renderer fills in. Width and height start at -1 so that a view
 * not yet laid out can be told apart from a zero size, and the other fields start at zero.
 */
package app.selfupdate;

/**
 * What a 360 photo renderer reports of its work: the view's size (-1 until laid out), frame time,
 * texture to screen ratio, memory, deepest tile level and bytes of image data loaded.
 */
public final class RendererStats {
    public int width = -1;
    public int height = -1;
    public float avgFrameRenderTime;
    public float avgTextureToScreenRatio;
    public int maxGpuMemoryUsed;
    public int maxTileLevel;
    public int totalDataLoaded;
}
