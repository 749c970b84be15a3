/*
 * Pairs a requirement name with the service type that provides it, and decides whether an effect
 * configuration satisfies it. isSatisfiedBy dispatches on the concrete subclass and checks that
 * the configuration section that subclass needs is present.
 */
package app.selfupdate;

public abstract class EffectRequirement {
    public final String name;
    public final EffectServiceType provider;

    public EffectRequirement(String name, EffectServiceType serviceType) {
        this.name = name;
        this.provider = serviceType;
    }

    /**
     * Every branch returns false for a null configuration, and UnsupportedRequirement is always
     * false. Any subclass not matched by an earlier test and not a PersistenceRequirement falls to
     * the segmentationConfig check, so a new subclass ends up there unless a branch is added
     * before it.
     */
    public final boolean isSatisfiedBy(EffectConfiguration effectConfiguration) {
        if (this instanceof WorldTrackingRequirement) {
            if (effectConfiguration == null || effectConfiguration.planeConfig == null) {
                return false;
            }
            return true;
        } else if (this instanceof HandTrackingRequirement) {
            if (effectConfiguration == null || effectConfiguration.handConfig == null) {
                return false;
            }
            return true;
        } else if (this instanceof UnsupportedRequirement) {
            return false;
        } else {
            if (this instanceof XRayRequirement) {
                if (effectConfiguration == null || effectConfiguration.objectConfig == null) {
                    return false;
                }
                return true;
            } else if (this instanceof TargetTrackingRequirement) {
                if (effectConfiguration == null || effectConfiguration.recognitionTrackingConfig == null) {
                    return false;
                }
                return true;
            } else if (!(this instanceof PersistenceRequirement)) {
                if (effectConfiguration == null || effectConfiguration.segmentationConfig == null) {
                    return false;
                }
                return true;
            } else if (effectConfiguration == null || effectConfiguration.storageConfig == null) {
                return false;
            } else {
                return true;
            }
        }
    }
}
