/*
 * Holds a fixed reference back to the RendererFactory that built a GlRenderer.
 */
package app.selfupdate;

public final class OwnerReference {
    public final RendererFactory owner;

    public OwnerReference(final RendererFactory owner) {
        this.owner = owner;
    }
}
