package app.selfupdate;

public abstract class EffectRequirement {
    public final String name;
    public final EffectServiceType provider;

    public EffectRequirement(String str, EffectServiceType serviceType) {
        this.name = str;
        this.provider = serviceType;
    }

    /**
     * Checks that the configuration has the feature this requirement needs; a null configuration
     * never satisfies it.
     */
    public final boolean isSatisfiedBy(EffectConfiguration effectConfiguration) {
        if (this instanceof WorldTrackingRequirement) {
            if (effectConfiguration == null || effectConfiguration.worldTracking == null) {
                return false;
            }
            return true;
        } else if (this instanceof HandTrackingRequirement) {
            if (effectConfiguration == null || effectConfiguration.handTracking == null) {
                return false;
            }
            return true;
        } else if (this instanceof UnsupportedRequirement) {
            // This requirement type can never be satisfied.
            return false;
        } else {
            if (this instanceof XRayRequirement) {
                if (effectConfiguration == null || effectConfiguration.xRay == null) {
                    return false;
                }
                return true;
            } else if (this instanceof TargetTrackingRequirement) {
                if (effectConfiguration == null || effectConfiguration.targetTracking == null) {
                    return false;
                }
                return true;
            } else if (!(this instanceof PersistenceRequirement)) {
                if (effectConfiguration == null || effectConfiguration.personSegmentation == null) {
                    return false;
                }
                return true;
            } else if (effectConfiguration == null || effectConfiguration.persistence == null) {
                return false;
            } else {
                return true;
            }
        }
    }
}
