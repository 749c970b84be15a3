/*
 * Per-thread slot for the current GlContext; anyone can read it, but only this package writes it.
 */
package app.selfupdate;

/**
 * The GL context current on this thread, if any; textures register with its texture source.
 */
public final class GlContextHolder {
    /**
     * Each thread sees its own value, which is null until set.
     */
    private static final ThreadLocal<GlContext> CURRENT = new ThreadLocal<>();

    private GlContextHolder() {
    }

    /** The calling thread's context, or null when none is current. */
    public static GlContext get() {
        return CURRENT.get();
    }

    /** Makes the context current on the calling thread; null clears it. */
    static void set(GlContext context) {
        // Package-private, so code outside this package changes the current context only through
        // GlContext.makeCurrent and release.
        CURRENT.set(context);
    }
}
