/*
 * Resources subclass built from another Resources' assets, metrics and configuration, keeping both
 * the original and the logging config. Configuration reads go to the wrapped object every time,
 * because the configuration handed to super is only the state at construction.
 */
package app.selfupdate;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Resources over the same assets, metrics and configuration as the wrapped Resources, so the
 * inherited lookups answer as the wrapped object does.
 */
public class ResourcesWrapper extends Resources {
    public final Resources wrapped;
    public final ResourceConfig config;

    public ResourcesWrapper(Resources wrapped, ResourceConfig config) {
        // The super constructor takes the assets, metrics and configuration as they are now; later
        // configuration changes reach this object only through the getConfiguration override.
        super(wrapped.getAssets(), wrapped.getDisplayMetrics(), wrapped.getConfiguration());
        this.wrapped = wrapped;
        this.config = config;
    }

    /** The wrapped Resources' configuration, kept up to date by the system (a locale change). */
    @Override
    public Configuration getConfiguration() {
        return wrapped.getConfiguration();
    }

    /**
     * A non-zero id must carry a package byte; anything else cannot name a resource.
     */
    public final void checkResourceId(int id) {
        // The top byte (id >>> 24) is the package. For example 0x7f010001 gives 0x7f and passes,
        // 0x00010001 gives 0 and throws, and 0 itself is let through.
        if (id != 0 && (id >>> 24) == 0) {
            throw new NotFoundException("Invalid resource id 0x" + Integer.toHexString(id));
        }
    }
}
