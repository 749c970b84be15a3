package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.MulticastSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.DialDeviceServer;

/**
 * On Wi-Fi, TV discovery searches for DIAL devices, reads the stand-in TV's answer,
 * fetches its description into a device and probes its app; off Wi-Fi the devices go and the socket
 * closes. Then the rules the devices rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TvDiscoveryJobTest {

    private static void network(Application app, NetworkInfo info) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void discoveryFindsTheTvAndProbesItsApp() throws Exception {
        DialDeviceServer tv = DialDeviceServer.start(1900, 56789, "urn:dial-multiscreen-org:device:dial:1",
                "Facebook", "Portal+", "PT1");
        try {
            tv.launch();
            Application app = RuntimeEnvironment.getApplication();
            Injector injector = ServiceLocator.get(app);
            DialCommController controller = new DialCommController(injector);
            controller.startDiscovery();
            VideoDialDiscovery discovery = DialCommController.discovery(injector);
            assertFalse(discovery.active);

            network(app, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            assertTrue(discovery.active);
            // The app's own search goes to the SSDP group, which the stand-in has joined on this
            // machine; the discovery socket's reader gets its answer.
            String id = tv.location();
            waitFor(() -> controller.devices.containsKey(id));

            DeviceInfo device = (DeviceInfo) controller.devices.get(id);
            assertEquals("urn:dial-multiscreen-org:device:dial:1", device.name);
            assertEquals("Portal+", device.getModelName());
            assertEquals("http://127.0.0.1:56789/apps/Facebook", device.appsUrl);
            assertTrue(device.reachable);
            assertTrue(controller.launchStatus(id).launched);
            assertTrue(discovery.lastSeenByUrl.containsKey(new URL(id)));

            // The connectivity listener discovery registered is still there after a collection.
            System.gc();
            network(app, null);
            assertTrue(controller.devices.isEmpty());
            assertFalse(discovery.active);
            assertTrue(discovery.lastSeenByUrl.isEmpty());
            waitFor(() -> discovery.socket == null);
        } finally {
            tv.stop();
        }
    }

    @Test
    public void devicesAreKeptOnlyWhereTheAppCanRun() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        AppConfigStore gates = (AppConfigStore) ServiceLocator.lookup(-1, 9875, injector);
        DialCommController controller = new DialCommController(injector);
        ListenerHolder holder = new ListenerHolder(controller);
        URL location = new URL("http://127.0.0.1:1/dd.xml");

        // The apps URL by manufacturer: Samsung's always, Facebook's on its gate, Amazon's off by default.
        assertEquals("http://127.0.0.1:8001/api/v2/applications/",
                device(location, "Samsung Electronics", "UE55", null, gates).appsUrl);
        assertEquals("http://127.0.0.1:56789/apps/Facebook", device(location, "Facebook", "Portal", null, gates).appsUrl);
        assertNull(device(location, "Amazon", "Fire TV", null, gates).appsUrl);
        assertTrue(device(location, "GOOGLE Inc.", "Chromecast", null, gates).isGoogle);

        // A Samsung TV runs the app on Tizen only, and only with a model the gated pattern leaves out.
        gates.set(847156529725824L, "^UE40");
        DeviceInfo tizen = device(location, "Samsung Electronics", "UE55", "Tizen", gates);
        new DeviceFetchCallback(holder, tizen).onSuccess(new AppLaunchStatus(true, false));
        assertTrue(controller.devices.containsKey(tizen.id));
        controller.devices.clear();
        new DeviceFetchCallback(holder, device(location, "Samsung Electronics", "UE40", "Tizen", gates))
                .onSuccess(new AppLaunchStatus(true, false));
        new DeviceFetchCallback(holder, device(location, "Samsung Electronics", "UE55", "Orsay", gates))
                .onSuccess(new AppLaunchStatus(true, false));
        // A device whose app can't be launched, or whose probe failed, is reported but not kept.
        DeviceInfo portal = device(location, "Facebook", "Portal", null, gates);
        new DeviceFetchCallback(holder, portal).onSuccess(new AppLaunchStatus(false, false));
        assertTrue(controller.devices.isEmpty());
        new DeviceFetchCallback(holder, portal).onFailure(new Exception("unreachable"));
        assertFalse(controller.launchStatus(portal.id).launchable);
        gates.unset(847156529725824L);
    }

    @Test
    public void locationsExpireTwoMinutesAfterTheirLastAnswer() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        VideoDialDiscovery discovery = new VideoDialDiscovery(injector);
        int now = (int) ((Clock) ServiceLocator.lookup(-1, 7, injector)).now();
        URL old = new URL("http://127.0.0.1:1/old.xml");
        URL fresh = new URL("http://127.0.0.1:2/fresh.xml");
        DialCommController controller = new DialCommController(injector);
        discovery.listeners.add(new ListenerHolder(controller));
        DeviceInfo gone = device(old, "Facebook", "Portal", null, (ExperimentGate) ServiceLocator.lookup(-1, 9875, injector));
        discovery.devicesById.put(gone.id, gone);
        controller.devices.put(gone.id, gone);
        discovery.lastSeenByUrl.put(old, now - 1);
        discovery.lastSeenByUrl.put(fresh, now + 120000);
        new CacheExpiryTask(discovery).run();
        assertEquals(1, discovery.lastSeenByUrl.size());
        assertTrue(discovery.lastSeenByUrl.containsKey(fresh));
        assertTrue(discovery.devicesById.isEmpty());
        assertTrue(controller.devices.isEmpty());
    }

    @Test
    public void aFailedReceiveStopsDiscoveryUntilTheRestart() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        VideoDialDiscovery discovery = new VideoDialDiscovery(injector);
        discovery.active = true;
        discovery.socket = new MulticastSocket();
        discovery.socket.close();
        new SsdpResponseReader(discovery).run();
        assertTrue(discovery.restartFuture != null && !discovery.restartFuture.isDone());
        waitFor(() -> discovery.socket == null);

        new SocketRestartTask(discovery).run();
        assertFalse(discovery.socket.isClosed());
        assertTrue(discovery.receiveFuture != null);
        discovery.active = false;
        VideoDialDiscovery.stopDiscovery(discovery);
        new SocketRestartTask(discovery).run();
        waitFor(() -> discovery.socket == null);
        assertTrue(discovery.receiveFuture == null);
    }

    private static DeviceInfo device(URL location, String manufacturer, String model, String productCap,
            ExperimentGate gates) {
        Map<String, String> properties = new HashMap<>();
        properties.put("deviceType", "tv");
        properties.put("manufacturer", manufacturer);
        properties.put("modelName", model);
        if (productCap != null) {
            properties.put("ProductCap", productCap);
        }
        return new DeviceInfo(location, properties, gates);
    }
}
