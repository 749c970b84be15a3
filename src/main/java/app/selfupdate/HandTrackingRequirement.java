/*
 * Fixes the service type to HandTrackingDataProvider, so a caller supplies only the requirement's
 * name.
 */
package app.selfupdate;

/** An effect's need of hand tracking. */
public final class HandTrackingRequirement extends EffectRequirement {
    public HandTrackingRequirement(String name) {
        super(name, EffectServiceType.HandTrackingDataProvider);
    }
}
