/*
 * Process-wide singleton holding the set of known TextureSource registries and a default registry
 * with no owner. GlTexture falls back to the default when its context's source is not in the set.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

public final class TextureTracker {
    public static final TextureTracker INSTANCE = new TextureTracker();
    public final Set registries;
    public final TextureSource defaultRegistry;

    public TextureTracker() {
        this.registries = new HashSet();
        this.defaultRegistry = new TextureSource((GlContext) null);
    }
}
