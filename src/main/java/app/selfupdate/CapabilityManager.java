/*
 * Works out which capabilities an asset needs and which framework names those capabilities call
 * for. capabilityMap links each service to its capabilities, and services lists the map's keys.
 * That list is handed to a native manifest filter, whose answers are mapped back to services and
 * then to their capabilities. filterByFramework then turns a capability list into framework names.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.ARAssetType;
import com.facebook.cameracore.ardelivery.model.ARRequestAsset;
import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.mediapipeline.arengineservices.utils.ManifestUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CapabilityManager {
    public final Map capabilityMap;
    public List services;

    /**
     * Only EFFECT assets get capabilities; any other type returns an empty list. Duplicates
     * collapse in a HashSet, so the order of the result is not fixed.
     */
    public final List getCapabilitiesFor(ARRequestAsset aRRequestAsset) {
        ArrayList result = new ArrayList();
        if (aRRequestAsset.A01.A02 == ARAssetType.EFFECT) {
            String manifest = aRRequestAsset.A06;
            Collection uniqueCapabilities = new HashSet();
            // With no manifest, every capability of every service is returned.
            if (manifest == null || manifest.length() <= 0) {
                for (List capabilities : (Collection<List>) this.capabilityMap.values()) {
                    uniqueCapabilities.addAll(capabilities);
                }
            } else {
                List services = this.services;
                ArrayList neededServices = new ArrayList();
                // Each service goes to native code as its mCppValue, in services order.
                int[] serviceValues = new int[services.size()];
                for (int i = 0; i < services.size(); i++) {
                    serviceValues[i] = ((ManifestService) services.get(i)).mCppValue;
                }
                // Every value the filter returns must match some service, or checkNotNull fails.
                for (int neededValue : ManifestUtils.filterNeededServicesNative(manifest, serviceValues)) {
                    Iterator it = services.iterator();
                    ManifestService found = null;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ManifestService manifestService = (ManifestService) it.next();
                        if (manifestService.mCppValue == neededValue) {
                            found = manifestService;
                            break;
                        }
                    }
                    Checks.checkNotNull(found);
                    neededServices.add(found);
                }
                Iterator neededIterator = neededServices.iterator();
                while (neededIterator.hasNext()) {
                    ManifestService neededService = (ManifestService) neededIterator.next();
                    // Needed services with no map entry add nothing.
                    if (this.capabilityMap.containsKey(neededService)) {
                        uniqueCapabilities.addAll((Collection) this.capabilityMap.get(neededService));
                    }
                }
            }
            result.addAll(uniqueCapabilities);
        }
        return result;
    }

    /**
     * Collects framework names for capabilities whose framework is enabled; NONE adds nothing. A
     * CAFFE2 capability with Caffe2 and cross-framework on gives caffe2 and pytorch, and
     * BiDeepText in that branch also adds caffe2deeptext. The set drops repeats.
     */
    public static final List filterByFramework(List capabilities, FrameworkSupport frameworkSupport) {
        HashSet frameworks = new HashSet();
        Iterator it = capabilities.iterator();
        while (it.hasNext()) {
            VersionedCapability versionedCapability = (VersionedCapability) it.next();
            if (versionedCapability.getMLFrameworkType() == MlFramework.CAFFE2 && frameworkSupport.isCaffe2Enabled()) {
                frameworks.add("caffe2");
                if (frameworkSupport.isCrossFrameworkEnabled()) {
                    frameworks.add("pytorch");
                }
                if (versionedCapability == VersionedCapability.BiDeepText) {
                    frameworks.add("caffe2deeptext");
                }
            } else if (versionedCapability.getMLFrameworkType() == MlFramework.PYTORCH && frameworkSupport.isPytorchEnabled()) {
                frameworks.add("pytorch");
                if (frameworkSupport.isCrossFrameworkEnabled()) {
                    frameworks.add("caffe2");
                }
            }
        }
        return new ArrayList(frameworks);
    }

    public CapabilityManager(Map map) {
        this.capabilityMap = map;
        // services is a copy of the keys taken at construction; later changes to the map do not
        // update it.
        this.services = new ArrayList(map.keySet());
    }
}
