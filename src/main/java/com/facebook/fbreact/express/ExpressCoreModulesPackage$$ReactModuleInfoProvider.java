/*
 * Builds a new map on each call, from module name to ReactModuleInfo, for four modules. It holds
 * the same three entries as the bridgeless provider plus HeadlessJsTaskSupport, each tied to its
 * implementing class name.
 */
package com.facebook.fbreact.express;

import app.selfupdate.ReactModuleInfo;
import app.selfupdate.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class ExpressCoreModulesPackage$$ReactModuleInfoProvider implements ReactModuleInfoProvider {
    @Override
    public final Map getReactModuleInfos() {
        Map hashMap = new HashMap();
        hashMap.put("PlatformConstants", new ReactModuleInfo("PlatformConstants", "com.facebook.react.modules.systeminfo.AndroidInfoModule", false, false, true, false, true));
        hashMap.put("DeviceInfo", new ReactModuleInfo("DeviceInfo", "com.facebook.react.modules.deviceinfo.DeviceInfoModule", false, false, true, false, true));
        // HeadlessJsTaskSupport is the only entry whose fifth constructor argument is false. The
        // other three share one identical flag pattern.
        hashMap.put("HeadlessJsTaskSupport", new ReactModuleInfo("HeadlessJsTaskSupport", "com.facebook.react.modules.core.HeadlessJsTaskSupportModule", false, false, false, false, true));
        hashMap.put("SourceCode", new ReactModuleInfo("SourceCode", "com.facebook.react.modules.debug.SourceCodeModule", false, false, true, false, true));
        return hashMap;
    }
}
