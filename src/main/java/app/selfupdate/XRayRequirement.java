package app.selfupdate;

/** An effect's need of X-Ray object recognition. */
public final class XRayRequirement extends EffectRequirement {
    public XRayRequirement(String name) {
        super(name, EffectServiceType.XRayDataProvider);
    }
}
