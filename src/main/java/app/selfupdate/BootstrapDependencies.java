/*
 * Immutable holder that groups an entity source, a descriptor and extra data so the three travel
 * together as one argument.
 */
package app.selfupdate;

public final class BootstrapDependencies {
    public final EntitySource source;
    public final EntityDescriptor descriptor;
    public final ExtraData extra;

    public BootstrapDependencies(EntitySource source, EntityDescriptor descriptor, ExtraData extra) {
        this.source = source;
        this.descriptor = descriptor;
        this.extra = extra;
    }
}
