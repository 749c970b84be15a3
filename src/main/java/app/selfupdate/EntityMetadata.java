/*
 * An immutable holder of an entity's kind; EntityCursor leaves the kind null when the stored type
 * is unknown.
 */
package app.selfupdate;

/**
 * What the entity store knows of an entity beside its display fields: its kind.
 */
public final class EntityMetadata {
    public final BootstrapEntityType entityType;

    public EntityMetadata(BootstrapEntityType entityType) {
        this.entityType = entityType;
    }
}
