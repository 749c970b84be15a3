/*
 * Maps each effect service type to the native module names it depends on. Unlike
 * ProviderDependencyMap, the hand tracking, x-ray and person segmentation entries list caffe2
 * without pytorch. Service types not put here get null from get.
 */
package app.selfupdate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LegacyProviderDependencyMap extends HashMap<EffectServiceType, List<String>> {
    public LegacyProviderDependencyMap() {
        put(EffectServiceType.WorldTrackingDataProvider, Arrays.asList(new String[]{"arservicesoptional", "slam"}));
        put(EffectServiceType.HandTrackingDataProvider, Arrays.asList(new String[]{"caffe2", "arservicesoptional"}));
        put(EffectServiceType.XRayDataProvider, Arrays.asList(new String[]{"caffe2", "arservicesoptional"}));
        put(EffectServiceType.TargetTrackingDataProvider, Arrays.asList(new String[]{"arservicesoptional"}));
        put(EffectServiceType.PersistenceService, Arrays.asList(new String[]{"arservicesoptional"}));
        put(EffectServiceType.PersonSegmentationDataProvider, Arrays.asList(new String[]{"caffe2", "arservicesoptional"}));
    }
}
