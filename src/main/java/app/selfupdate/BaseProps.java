/*
 * Subclasses supply the fetches, the controller and the Bundle round trip; the base class turns
 * the props into a surface factory and supplies empty marker extras, which BasePropsBuilder.init
 * copies into the props.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Map;

/**
 * The props a fragment surface opens with: named by propsName, they make the surface's data fetch
 * and fetch controller, go to and come from a Bundle, and carry the surface's logger and the
 * extras of its render marker.
 */
public abstract class BaseProps extends PropertyBag {
    public final String propsName;
    /**
     * Defaults to a no-op logger, so logging works before a real logger is set.
     */
    public SurfaceLogger logger = new NoOpSurfaceLogger();
    /** Height the surface leaves to the screen's top bar (px); -1 for the status bar's height. */
    public int heightSpec = -1;

    protected BaseProps(String propsName) {
        super(propsName);
        this.propsName = propsName;
    }

    public abstract DataFetch createFetch(Context context);

    public abstract DataFetch createFetch(ComponentScope scope);

    public abstract BaseProps fromBundle(ComponentContext componentContext, Bundle bundle);

    public abstract PropertyBag restoreProps(ComponentContext componentContext, Bundle bundle);

    public abstract Bundle toBundle();

    public abstract FetchController createController(FetchContext2 fetchContext);

    /** Makes the surface's data holder, which runs these props' data fetch. */
    @Override
    public SurfaceFactory getFactory(Context context) {
        // Each call of the factory makes a new Surface bound to these same props, so every surface
        // made this way shares this object and its logger.
        return () -> new Surface(context, this);
    }

    /** Values for the surface's render marker, such as its id ("ttrc_marker_id"); none by default. */
    public Map getMarkerExtras(Context context) {
        return Collections.emptyMap();
    }
}
