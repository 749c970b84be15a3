/*
 * Static entry points to the platform-specific resources bridge. getBridge creates one bridge
 * lazily and shares it; each wrapper method calls it, and on any ReflectiveOperationException logs
 * a warning through reportFailure and rethrows the error inside ResourceHackException, so callers
 * handle a single checked type.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

/**
 * Picks the {@link ResourcesBridge} for this platform and wraps its reflective failures in
 * {@link ResourceHackException}.
 */
public final class ResourceHackHelper {
    public static boolean hackDisabled;
    private static ResourcesBridge bridge;

    /**
     * From API 24 the caches live in ResourcesImpl; before that on Resources itself.
     */
    public static synchronized ResourcesBridge getBridge() {
        // Synchronized so that two first callers cannot each build a bridge; after the first call
        // the same instance is always returned.
        if (bridge == null) {
            bridge = Build.VERSION.SDK_INT >= 24 ? new ResourcesImplHelper() : new ResourcesHelper();
        }
        return bridge;
    }

    /**
     * Returns whatever the bridge reports as the implementation object for these resources; the
     * other two wrappers take that object as their first argument.
     */
    public static Object obtainAssetBlock(Resources resources) throws ResourceHackException {
        try {
            return getBridge().getResourcesImpl(resources);
        } catch (ReflectiveOperationException e) {
            // Logging before the rethrow keeps the reflective error in the log even if the caller
            // swallows the wrapped exception.
            reportFailure(e);
            throw new ResourceHackException(e);
        }
    }

    public static void resolveValue(Object resourcesImpl, int id, TypedValue value, boolean resolveRefs)
            throws ResourceHackException {
        try {
            // Fills value in place; resolveRefs is passed to the bridge unchanged.
            getBridge().getValue(resourcesImpl, id, value, resolveRefs);
        } catch (ReflectiveOperationException e) {
            reportFailure(e);
            throw new ResourceHackException(e);
        }
    }

    public static Drawable loadDrawable(Object resourcesImpl, Resources wrapper, TypedValue value, int id,
            Resources.Theme theme, boolean density) throws ResourceHackException {
        try {
            return getBridge().loadDrawable(resourcesImpl, wrapper, value, id, theme, density);
        } catch (ReflectiveOperationException e) {
            reportFailure(e);
            throw new ResourceHackException(e);
        }
    }

    /**
     * Public, so failures caught elsewhere can be logged under the same tag and message.
     */
    public static void reportFailure(Exception e) {
        Log.w("ResourceHackHelper", "Reflective resource access failed", e);
    }
}
