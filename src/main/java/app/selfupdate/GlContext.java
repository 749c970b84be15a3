/*
 * Pairs an Android Context with one TextureSource for its whole life. makeCurrent registers that
 * source with the shared TextureTracker and marks this context current in the per-thread
 * GlContextHolder. release undoes both and removes this context as an owner of the source.
 * createTexture reads two raw shader resources through ProgramFactory and wraps them in an
 * OverlayTexture.
 */
package app.selfupdate;

import android.content.Context;

/**
 * A GL rendering context; textures made on it register with its texture source so they can be
 * released together, and its shader programs are built from the app's raw shader resources.
 */
public class GlContext {
    private final Context context;
    private final TextureSource textureSource;

    public GlContext(Context context) {
        this.context = context;
        // The field is final, so each context keeps this one source for its whole life.
        this.textureSource = new TextureSource(this);
    }

    public TextureSource getTextureSource() {
        return textureSource;
    }

    /**
     * Makes this the calling thread's context: textures created from now on register with its
     * source.
     */
    public void makeCurrent() {
        // Tracker changes happen under the tracker's own monitor, so registrations from several
        // threads don't interleave.
        synchronized (TextureTracker.INSTANCE) {
            TextureTracker.INSTANCE.registries.add(textureSource);
        }
        // Registration comes first, so the tracker already knows the source when this thread
        // starts reporting the context as current.
        GlContextHolder.set(this);
    }

    /** Ends this context: its textures are forgotten and it is no longer current. */
    public void release() {
        synchronized (TextureTracker.INSTANCE) {
            TextureTracker.INSTANCE.registries.remove(textureSource);
        }
        // The owner is removed while holding the source's own monitor.
        synchronized (textureSource) {
            textureSource.removeOwner(this);
        }
        // ThreadLocal affects only the calling thread. A context released on another thread stays
        // current where it was set, and a different context that is current on this thread is left
        // alone.
        if (GlContextHolder.get() == this) {
            GlContextHolder.set(null);
        }
    }

    /**
     * A shader program from the vertex and fragment shader sources held as raw resources; with
     * external set its sampler reads an external (camera or decoder) texture.
     */
    public OverlayTexture createTexture(int vertexShaderRes, int fragmentShaderRes, boolean external) {
        // Both shader sources are read from resources on every call; nothing is cached.
        return new OverlayTexture(ProgramFactory.readRaw(context.getResources(), vertexShaderRes),
                ProgramFactory.readRaw(context.getResources(), fragmentShaderRes), external);
    }
}
