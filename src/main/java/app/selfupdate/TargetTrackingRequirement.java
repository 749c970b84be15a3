/*
 * Fixes the service type to the target tracking data provider, so callers supply only the name.
 */
package app.selfupdate;

/** An effect's need of target tracking. */
public final class TargetTrackingRequirement extends EffectRequirement {
    public TargetTrackingRequirement(String name) {
        super(name, EffectServiceType.TargetTrackingDataProvider);
    }
}
