/*
 * An immutable pair of an entity id and its module's config, from which EntityStore builds the
 * entity's key.
 */
package app.selfupdate;

/** One entity of a bootstrap module: its id and the module's config. */
public final class EntityKey {
    public final String entityId;
    public final BootstrapConfig config;

    public EntityKey(String entityId, BootstrapConfig config) {
        this.entityId = entityId;
        this.config = config;
    }
}
