/*
 * Supplies a fixed list of seven capabilities, each paired with a number.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;

import java.util.Arrays;
import java.util.List;

public final class CapabilityList {
    /**
     * Builds a new list on every call, ordered as the array from index 0 to 6. Arrays.asList backs
     * it with the array, so set works but add or remove throws UnsupportedOperationException.
     */
    public final List getCapabilities() {
        CapabilityVersion[] capabilityVersionArr = new CapabilityVersion[7];
        capabilityVersionArr[0] = new CapabilityVersion(VersionedCapability.Facetracker, 14);
        capabilityVersionArr[1] = new CapabilityVersion(VersionedCapability.Segmentation, 106);
        capabilityVersionArr[2] = new CapabilityVersion(VersionedCapability.TargetRecognition, 5);
        capabilityVersionArr[3] = new CapabilityVersion(VersionedCapability.Handtracker, 5);
        capabilityVersionArr[4] = new CapabilityVersion(VersionedCapability.XRay, 5);
        capabilityVersionArr[5] = new CapabilityVersion(VersionedCapability.BiBytedoc, 6);
        capabilityVersionArr[6] = new CapabilityVersion(VersionedCapability.BiDeepText, 1);
        List asList = Arrays.asList(capabilityVersionArr);
        return asList;
    }

    public CapabilityList() {
    }
}
