/*
 * Requests the facetracker capability, with network use allowed, and routes the answer to a
 * FacetrackerModelCallback. That callback stores model names and paths in the shared
 * AtomicReference and counts down the latch. A caller holding the same latch can await it and then
 * read the reference, which stays unset when no paths came back.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class FacetrackerLoadRequest implements CapabilityRequest {
    public final AtomicReference result;
    public final CountDownLatch latch;

    public FacetrackerLoadRequest(AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.result = atomicReference;
        this.latch = countDownLatch;
    }

    @Override
    public final void loadFacetracker(CapabilityLoader capabilityLoader) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(VersionedCapability.Facetracker);
        capabilityLoader.requestCapabilities(Collections.unmodifiableList(arrayList), true, new FacetrackerModelCallback(this));
    }
}
