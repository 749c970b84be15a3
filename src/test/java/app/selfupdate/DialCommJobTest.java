/*
 * Runs a DIAL comm controller against a local TV server. A discovery fetch task reads the device
 * description and probes the app, then reports the device to the controller. startComm creates the
 * comm and its start arrives on the main looper. A controller given the comm later sees the start
 * at once, and stopComm stops the app on the TV. The second test feeds devices in directly and
 * checks the exact exception inside each refused start's future.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import standin.DialDeviceServer;

/**
 * On a TV that discovery found running the app, the controller opens a DIAL comm,
 * which launches the app's session and starts; closing it stops the app. Then the devices the comm
 * refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class DialCommJobTest {

    @Test
    public void theCommLaunchesStartsAndStopsTheAppOnTheTv() throws Exception {
        // The server is started with its device type and description strings. The finally block
        // stops it whatever happens in between.
        DialDeviceServer tv = DialDeviceServer.start(0, 56789, "urn:dial-multiscreen-org:device:dial:1",
                "Facebook", "Portal+", "PT1");
        try {
            // The app is launched on the TV up front, so the probe finds it running.
            tv.launch();
            Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
            DialCommController controller = new DialCommController(injector);
            // Discovery got the TV's answer: it fetches the description and probes the app.
            VideoDialDiscovery discovery = new VideoDialDiscovery(injector);
            // The controller sits inside a listener holder, so discovery reports the devices it
            // finds to it.
            discovery.listeners.add(new ListenerHolder(controller));
            String id = tv.location();
            // The task runs on this thread, but the device reaches controller.devices later. The
            // loop below waits up to 200 x 50 ms, ten seconds, for it.
            new DeviceFetchTask(discovery, new URL(id)).run();
            for (int i = 0; i < 200 && !controller.devices.containsKey(id); i++) {
                Thread.sleep(50);
            }

            // The future resolves to true once the comm exists. The state stays COMM_CREATED until
            // the start is delivered.
            assertEquals(true, controller.startComm(id).get(10, TimeUnit.SECONDS));
            assertEquals(AbrState.COMM_CREATED, controller.state());
            // The comm tells its start on the main thread once its launch has been taken.
            for (int i = 0; i < 200 && controller.state() != AbrState.STARTED; i++) {
                // Each round idles the main looper, where the comm delivers its start.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(AbrState.STARTED, controller.state());
            assertTrue(tv.running());
            // A controller that takes the comm after its start is told at once.
            DialCommController late = new DialCommController(injector);
            // Applying the factory function hands the existing comm to the late controller. After
            // one looper idle it is STARTED without a start of its own.
            new CommFactoryFunction(late).apply(controller.comm);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(AbrState.STARTED, late.state());

            // Waiting on the stop future means the state and the TV's running flag are final by
            // the time they are checked.
            controller.stopComm().get(10, TimeUnit.SECONDS);
            assertEquals(AbrState.STOPPED, controller.state());
            assertFalse(tv.running());
            // A start told after the close leaves the controller stopped.
            DialCommController.connect(controller);
            assertEquals(AbrState.STOPPED, controller.state());
        } finally {
            tv.stop();
        }
    }

    @Test
    public void noCommWithoutARunningAppOrForAnotherMaker() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ExperimentGate gates = (ExperimentGate) ServiceLocator.lookup(-1, 9875, injector);
        DialCommController controller = new DialCommController(injector);
        ListenerHolder holder = new ListenerHolder(controller);
        URL location = new URL("http://127.0.0.1:1/dd.xml");

        // Never probed: no launch status.
        assertFailure(controller.startComm(location.toString()), NullPointerException.class);
        DeviceInfo stopped = device(location, "Facebook", "Portal", gates);
        // This probe result has its second flag false, so the device is recorded as not running
        // the app and the start fails with IllegalArgumentException.
        new DeviceFetchCallback(holder, stopped).onSuccess(new AppLaunchStatus(true, false));
        assertFailure(controller.startComm(stopped.id), IllegalArgumentException.class);
        // Amazon devices are kept on their gate, but the comm serves Samsung and Portal devices only.
        DeviceInfo amazon = device(location, "Amazon", "Fire TV", gates);
        // This device is put into devices directly and reported with both flags true. Its launch
        // status is therefore fine, and the start fails with a plain RuntimeException.
        controller.devices.put(amazon.id, amazon);
        DialCommController.reportDevice(controller, amazon, new AppLaunchStatus(true, true));
        assertFailure(controller.startComm(amazon.id), RuntimeException.class);
        // This manufacturer and model pair still passes the device check, so a manufacturer
        // outside the first ones can qualify.
        assertTrue(device(location, "Meta", "Portal Go", gates).isFacebookDevice());
        // None of the refused starts left a comm behind.
        assertNull(controller.comm);
    }

    /**
     * A future that completes normally fails the test. Otherwise the wrapped cause must be exactly
     * the given class: a subclass does not pass assertSame.
     */
    private static void assertFailure(java.util.concurrent.Future<?> future, Class<?> cause) throws Exception {
        try {
            future.get(10, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause().getClass());
        }
    }

    /**
     * Builds a TV device from the three description properties, with the experiment gates passed
     * through for the device's own checks.
     */
    private static DeviceInfo device(URL location, String manufacturer, String model, ExperimentGate gates) {
        Map<String, String> properties = new HashMap<>();
        properties.put("deviceType", "tv");
        properties.put("manufacturer", manufacturer);
        properties.put("modelName", model);
        return new DeviceInfo(location, properties, gates);
    }
}
