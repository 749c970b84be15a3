package app.selfupdate;

/** An effect's need of world tracking. */
public final class WorldTrackingRequirement extends EffectRequirement {
    public WorldTrackingRequirement(String name) {
        super(name, EffectServiceType.WorldTrackingDataProvider);
    }
}
