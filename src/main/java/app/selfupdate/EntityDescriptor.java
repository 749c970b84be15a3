package app.selfupdate;

/**
 * What the entity store's phonetic helpers describe the entities by (their kinds).
 */
public interface EntityDescriptor {
}
