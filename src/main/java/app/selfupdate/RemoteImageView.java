/*
 * Holds what an image view needs for remote loads: a controller builder supplier, a load listener
 * and a caller context, all fixed at construction.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.ImageView;

/**
 * The native view of an image component: it loads through its controller supplier, tells the
 * global load listener of each load, and tags its loads with its caller context.
 */
public class RemoteImageView extends ImageView {
    /** The caller context of loads made outside any surface. */
    public static Object defaultCallerContext;

    /**
     * The static default is shared by every instance and can be reassigned at any time; these
     * three fields belong to each view.
     */
    public final ImageControllerBuilderSupplier controllerSupplier;
    public final Object globalLoadListener;
    public final Object callerContext;

    public RemoteImageView(Context context, ImageControllerBuilderSupplier controllerSupplier, Object globalLoadListener, Object callerContext) {
        super(context);
        this.controllerSupplier = controllerSupplier;
        this.globalLoadListener = globalLoadListener;
        this.callerContext = callerContext;
    }
}
