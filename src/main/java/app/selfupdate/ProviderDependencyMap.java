/*
 * Maps each effect service type to the native module names it depends on. Hand tracking, x-ray and
 * person segmentation need caffe2, pytorch and arservicesoptional, and world tracking needs
 * arservicesoptional and slam. Target tracking and persistence need only arservicesoptional.
 * Service types not put here get null from get.
 */
package app.selfupdate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ProviderDependencyMap extends HashMap<EffectServiceType, List<String>> {
    public ProviderDependencyMap() {
        put(EffectServiceType.WorldTrackingDataProvider, Arrays.asList(new String[]{"arservicesoptional", "slam"}));
        put(EffectServiceType.HandTrackingDataProvider, Arrays.asList(new String[]{"caffe2", "pytorch", "arservicesoptional"}));
        put(EffectServiceType.XRayDataProvider, Arrays.asList(new String[]{"caffe2", "pytorch", "arservicesoptional"}));
        put(EffectServiceType.TargetTrackingDataProvider, Arrays.asList(new String[]{"arservicesoptional"}));
        put(EffectServiceType.PersistenceService, Arrays.asList(new String[]{"arservicesoptional"}));
        put(EffectServiceType.PersonSegmentationDataProvider, Arrays.asList(new String[]{"caffe2", "pytorch", "arservicesoptional"}));
    }
}
