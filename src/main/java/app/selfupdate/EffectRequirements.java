/*
 * One constant per requirement, each built with the name it is known by. Most subclasses take only
 * that name; body tracking is an UnsupportedRequirement tied to the person segmentation type, and
 * segmentation an anonymous EffectRequirement with the same type.
 */
package app.selfupdate;

/**
 * The requirements an effect can have of the AR engine's optional services, one dynamic service
 * module each: world tracking, hand tracking, X-Ray, target tracking, persistence, person
 * segmentation, and the body tracking this app's engine does not offer.
 */
public final class EffectRequirements {
    public static final EffectRequirement REQUIREMENT_1 = new WorldTrackingRequirement("world_tracking");
    public static final EffectRequirement REQUIREMENT_2 = new HandTrackingRequirement("hand_tracking");
    public static final EffectRequirement REQUIREMENT_3 = new XRayRequirement("xray");
    public static final EffectRequirement REQUIREMENT_4 = new TargetTrackingRequirement("target_tracking");
    public static final EffectRequirement REQUIREMENT_5 = new PersistenceRequirement("persistence");
    /**
     * Shares its service type with REQUIREMENT_7, so code that goes by service type cannot tell
     * the two apart; only class and name differ.
     */
    public static final EffectRequirement REQUIREMENT_6 = new UnsupportedRequirement("body_tracking",
            EffectServiceType.PersonSegmentationDataProvider);
    /**
     * The empty braces make an anonymous subclass that takes all of its behavior from
     * EffectRequirement.
     */
    public static final EffectRequirement REQUIREMENT_7 = new EffectRequirement("segmentation",
            EffectServiceType.PersonSegmentationDataProvider) {
    };

    private EffectRequirements() {
    }
}
