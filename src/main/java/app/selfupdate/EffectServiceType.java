/*
 * A plain enum without fields; EffectRequirements uses PersonSegmentationDataProvider for two
 * requirements.
 */
package app.selfupdate;

/**
 * The data providers and services an effect can require from the AR engine.
 */
public enum EffectServiceType {
    WorldTrackingDataProvider,
    HandTrackingDataProvider,
    XRayDataProvider,
    TargetTrackingDataProvider,
    PersistenceService,
    PersonSegmentationDataProvider
}
