/*
 * Adds nothing to EffectRequirement; only this subtype marks the need as unsupported.
 */
package app.selfupdate;

/** An effect's need of a service this app's engine does not offer; it is never met. */
public final class UnsupportedRequirement extends EffectRequirement {
    public UnsupportedRequirement(String name, EffectServiceType serviceType) {
        super(name, serviceType);
    }
}
