/*
 * Builds a new map on each call, keyed by module name, with ReactModuleInfo entries for
 * PlatformConstants, DeviceInfo and SourceCode. Each entry pairs the module with its implementing
 * class name and one shared set of boolean flags.
 */
package com.facebook.fbreact.bridgeless;

import app.selfupdate.ReactModuleInfo;
import app.selfupdate.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class BridgelessReactPackage$$ReactModuleInfoProvider implements ReactModuleInfoProvider {
    @Override
    public final Map getReactModuleInfos() {
        Map hashMap = new HashMap();
        // Each map key repeats the info's first constructor argument, so a lookup by name returns
        // the matching entry.
        hashMap.put("PlatformConstants", new ReactModuleInfo("PlatformConstants", "com.facebook.react.modules.systeminfo.AndroidInfoModule", false, false, true, false, true));
        hashMap.put("DeviceInfo", new ReactModuleInfo("DeviceInfo", "com.facebook.react.modules.deviceinfo.DeviceInfoModule", false, false, true, false, true));
        hashMap.put("SourceCode", new ReactModuleInfo("SourceCode", "com.facebook.react.modules.debug.SourceCodeModule", false, false, true, false, true));
        return hashMap;
    }
}
