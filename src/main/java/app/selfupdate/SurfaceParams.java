/*
 * Settings handed to a SurfaceManager's constructor: the fetch context, the props key and its
 * hash, the surface data, and a controller created by the props. Non-final fields are set after
 * construction; widthSpec and heightSpec stay -1 unless they are assigned.
 */
package app.selfupdate;

public final class SurfaceParams {
    public SurfaceCallback callback;
    public final FetchContext2 context;
    public boolean fullscreen;
    public final int keyHash;
    public SurfaceLogger logger = new NoOpSurfaceLogger();
    public final Surface surfaceData;
    public final BaseProps surfaceKey;
    public final FetchController surfaceInfo;
    public int widthSpec = -1;
    public int heightSpec = -1;

    public SurfaceParams(FetchContext2 fetchContext, BaseProps baseProps, Surface surface) {
        this.context = fetchContext;
        this.surfaceInfo = baseProps.createController(fetchContext);
        this.surfaceData = surface;
        this.surfaceKey = baseProps;
        this.keyHash = baseProps.hashCode();
    }
}
