package app.selfupdate;

/**
 * The props a surface is opened with; its tag names the surface in traces, and it keys the
 * surface's cached data and render markers.
 */
public class PropertyBag {
    public final String tag;

    public PropertyBag(String tag) {
        this.tag = tag;
    }
}
