/*
 * Pairs a versioned capability with a model version as one immutable value, both fields set only
 * by the constructor.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;

/**
 * A capability with the version of its models that the app uses.
 */
public final class CapabilityVersion {
    public final VersionedCapability capability;
    public final int version;

    public CapabilityVersion(VersionedCapability capability, int version) {
        this.capability = capability;
        this.version = version;
    }
}
