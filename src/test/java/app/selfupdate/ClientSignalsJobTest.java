/*
 * Runs a parceled client signals accumulator through one gathering and reads the signals back from
 * the logged event, then steps the camera signal alone through each of its error cases and on to a
 * result. addBackCamera registers a back camera whose stream map lists the given sizes. gather
 * runs one CameraSignal through a new SignalManager and returns what the callback collected. Both
 * tests share the Robolectric application, so every feature, permission and camera must be set
 * before gathering starts.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Parcel;
import android.util.Size;

import com.facebook.smartcapture.clientsignals.FbClientSignalsAccumulator;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * The client signals accumulator, rebuilt from its parcel as the capture
 * flow hands it on, gathers the device signals once and reports them to its sinks.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientSignalsJobTest {

    @Test
    public void accumulatorGathersAndReportsTheDeviceSignals() {
        Application app = RuntimeEnvironment.getApplication();
        // The second test shows that setting this feature and granting the permission below are
        // what take the camera signal past its no-camera and no-permission errors.
        shadowOf(app.getPackageManager()).setSystemFeature(ConstantStrings.$const$string(72), true);
        shadowOf(app).grantPermissions(StringConstants.$const$string(23));
        // 4000x3000 is 12,000,000 pixels and 1920x1080 is 2,073,600, so the first size is
        // reported, with ratio 4000/3000 = 1.333….
        addBackCamera(app, new Size(4000, 3000), new Size(1920, 1080));
        Parcel parcel = Parcel.obtain();
        // A fresh accumulator is written and then rebuilt through CREATOR, so the test works on
        // the rebuilt instance and not the one written.
        new FbClientSignalsAccumulator().writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so createFromParcel would read nothing without
        // this rewind.
        parcel.setDataPosition(0);
        FbClientSignalsAccumulator accumulator =
                (FbClientSignalsAccumulator) FbClientSignalsAccumulator.CREATOR.createFromParcel(parcel);
        // The parcel is recycled as soon as it has been read, so nothing after this line may touch
        // it.
        parcel.recycle();
        // This property is what makes "Is proxy set" read "true". It is set only around initialize
        // and cleared in finally, so later tests in the same JVM see no proxy even if initialize
        // throws.
        System.setProperty("http.proxyHost", "proxy.example");
        try {
            accumulator.initialize(app);
        } finally {
            System.clearProperty("http.proxyHost");
        }

        // EventLog.last gives only the newest event under this name, so the second check below can
        // compare against it by identity.
        EventLogger reported = EventLog.last("smartcapture_client_signals");
        Map<String, Object> signals = reported.params;
        // Four of the six entries are checked by value below; the other two are only counted.
        assertEquals(6, signals.size());
        assertEquals("true", signals.get("Is proxy set"));
        // The expected value comes from DeviceInfo2.isRooted() rather than a literal, so the check
        // holds on any host.
        assertEquals(String.valueOf(DeviceInfo2.isRooted()), signals.get("Is rooted"));
        assertEquals("Error: Google Play services missing", signals.get("Safety net"));
        // The camera signal: the back camera's largest preview size and its ratio.
        assertEquals("(4000, 3000) ratio: 1.3333333333333333", signals.get("Camera specs"));

        // A second initialize gathers nothing more; cancelling after the outcomes reports nothing.
        accumulator.initialize(app);
        // assertSame shows that neither the second initialize nor cancelAll logged a new event,
        // and the unchanged size shows the reported map gained no entries.
        accumulator.cancelAll();
        assertSame(reported, EventLog.last("smartcapture_client_signals"));
        assertEquals(6, signals.size());
    }

    /** What CameraSignal reports, by what the device has: permission, a camera, its sizes. */
    @Test
    public void cameraSignalReportsTheLargestSizeAndItsRatio() {
        Application app = RuntimeEnvironment.getApplication();
        // With no camera feature set, the check fails at the first step.
        assertEquals("Error: Device has no camera", gather(app, CameraFacing.BACK, AbrState.DEFAULT));

        shadowOf(app.getPackageManager()).setSystemFeature(ConstantStrings.$const$string(72), true);
        assertEquals("Error: No permission to use camera", gather(app, CameraFacing.BACK, AbrState.DEFAULT));

        shadowOf(app).grantPermissions(StringConstants.$const$string(23));
        // The feature and the permission are in place but no camera is registered, so the error
        // names the facing that was asked for.
        assertEquals("Error: No camera facing BACK", gather(app, CameraFacing.BACK, AbrState.DEFAULT));

        // 640x480 is 307,200 pixels and 1080x1920 is 2,073,600, so the second size wins and keeps
        // its order, with ratio 1920/1080 = 1.777…. With AbrState.A01 no size qualifies, and the
        // ratio is -1/-1 = 1.0.
        addBackCamera(app, new Size(640, 480), new Size(1080, 1920));
        // The larger side over the smaller; the preview sizes' largest by area.
        assertEquals("(1080, 1920) ratio: 1.7777777777777777", gather(app, CameraFacing.BACK, AbrState.DEFAULT));
        // No picture sizes at all: (-1, -1).
        assertEquals("(-1, -1) ratio: 1.0", gather(app, CameraFacing.BACK, AbrState.A01));
    }

    /**
     * Builds the characteristics in full, with a back lens and the sizes as output sizes, and only
     * then adds them to the camera manager under id "0".
     */
    private static void addBackCamera(Application app, Size... sizes) {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : sizes) {
            map.addOutputSize(size);
        }
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
    }

    /**
     * Returns the string the signal reported under "camera", or null if the callback never
     * received that key.
     */
    private static String gather(Application app, CameraFacing facing, Integer sizeType) {
        Map<String, String> results = new HashMap<>();
        SignalManager manager = new SignalManager();
        manager.addSignal("camera", new CameraSignal(app, facing, sizeType));
        // The callback merges every entry it is given into results, and the cast gives the method
        // reference SignalsCallback as its target type.
        manager.callbacks.add((SignalsCallback) results::putAll);
        manager.productName = "test";
        // results is read as soon as this returns, so the test relies on gathering finishing on
        // this thread.
        manager.startGathering();
        return results.get("camera");
    }
}
