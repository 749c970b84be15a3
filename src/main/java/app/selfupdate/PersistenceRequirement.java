/*
 * An effect requirement named by the caller and always tagged with the persistence service type.
 */
package app.selfupdate;

/** An effect's need of persistence. */
public final class PersistenceRequirement extends EffectRequirement {
    public PersistenceRequirement(String name) {
        super(name, EffectServiceType.PersistenceService);
    }
}
