/*
 * Run-time replacements for resources, stored as drawable constant states keyed by id. Every
 * method is synchronized on the instance, so lookups and clear never interleave. Both lookups
 * build from the stored state and throw Resources.NotFoundException for an id with no override
 * rather than returning null.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseArray;

/**
 * Raw and drawable resources replaced at run time. The id arrays are kept sorted so they can be
 * binary-searched; both are null until an override is added.
 */
public final class ResourceOverrides {
    /**
     * Static slot that stays null until code assigns it.
     */
    public static ResourceOverrides instance;

    public final ScopeState context;
    public int[] rawIds;
    public int[] drawableIds;
    private final SparseArray<Drawable.ConstantState> drawables = new SparseArray<>();

    public ResourceOverrides(Injector injector) {
        this.context = new ScopeState(1, injector);
    }

    public final synchronized void register(Resources resources) {
    }

    /**
     * Drops the cached states, as after the language pack has loaded.
     */
    public final synchronized void clear() {
        // Clearing the states and nulling both arrays together keeps the arrays from listing ids
        // whose state is gone.
        this.drawables.clear();
        this.rawIds = null;
        this.drawableIds = null;
    }

    /**
     * A pair of a ready drawable (first) or the constant state to build one from (second).
     */
    public final synchronized Pair<Drawable, Drawable.ConstantState> loadCachedDrawable(int id, Resources resources) {
        Drawable.ConstantState state = this.drawables.get(id);
        // Example: an unknown id 0x7f020001 throws with the message "No override for resource
        // 0x7f020001".
        if (state == null) {
            throw new Resources.NotFoundException("No override for resource 0x" + Integer.toHexString(id));
        }
        // The first element is always null here, so callers always build the drawable from the
        // second.
        return new Pair<>(null, state);
    }

    public final synchronized Drawable loadOverride(int id, Resources resources) {
        Drawable.ConstantState state = this.drawables.get(id);
        if (state == null) {
            throw new Resources.NotFoundException("No override for resource 0x" + Integer.toHexString(id));
        }
        // Each call returns a new Drawable instance built from the shared constant state.
        return state.newDrawable(resources);
    }
}
