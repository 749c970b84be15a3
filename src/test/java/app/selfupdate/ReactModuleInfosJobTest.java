package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.fbreact.bridgeless.BridgelessReactPackage$$ReactModuleInfoProvider;
import com.facebook.fbreact.express.ExpressCoreModulesPackage$$ReactModuleInfoProvider;

import java.util.Map;

import org.junit.Test;

/**
 * Job 6 of P22: the React packages' module info providers list their native modules by the name
 * JavaScript looks them up under; the express package adds the headless JS module, without constants.
 */
public class ReactModuleInfosJobTest {

    @Test
    public void packagesListTheirModules() {
        Map bridgeless = new BridgelessReactPackage$$ReactModuleInfoProvider().getReactModuleInfos();
        Map express = new ExpressCoreModulesPackage$$ReactModuleInfoProvider().getReactModuleInfos();

        assertEquals(3, bridgeless.size());
        ReactModuleInfo deviceInfo = (ReactModuleInfo) bridgeless.get("DeviceInfo");
        assertEquals("DeviceInfo", deviceInfo.name);
        assertEquals("com.facebook.react.modules.deviceinfo.DeviceInfoModule", deviceInfo.className);
        assertTrue(deviceInfo.hasConstants && deviceInfo.isTurboModule);

        assertEquals(4, express.size());
        assertTrue(express.keySet().containsAll(bridgeless.keySet()));
        ReactModuleInfo headless = (ReactModuleInfo) express.get("HeadlessJsTaskSupport");
        assertEquals("com.facebook.react.modules.core.HeadlessJsTaskSupportModule", headless.className);
        assertFalse(headless.hasConstants);
    }
}
