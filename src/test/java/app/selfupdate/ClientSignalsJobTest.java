package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Parcel;

import com.facebook.smartcapture.clientsignals.FbClientSignalsAccumulator;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 2 of parts P16/P19: the client signals accumulator, rebuilt from its parcel as the capture
 * flow hands it on, gathers the device signals once and reports them to its sinks.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientSignalsJobTest {

    @Test
    public void accumulatorGathersAndReportsTheDeviceSignals() {
        Application app = RuntimeEnvironment.getApplication();
        Parcel parcel = Parcel.obtain();
        new FbClientSignalsAccumulator().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FbClientSignalsAccumulator accumulator =
                (FbClientSignalsAccumulator) FbClientSignalsAccumulator.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        System.setProperty("http.proxyHost", "proxy.example");
        try {
            accumulator.initialize(app);
        } finally {
            System.clearProperty("http.proxyHost");
        }

        EventLogger reported = EventLog.last("smartcapture_client_signals");
        Map<String, Object> signals = reported.params;
        assertEquals(6, signals.size());
        assertEquals("true", signals.get("Is proxy set"));
        assertEquals(String.valueOf(DeviceInfo2.isRooted()), signals.get("Is rooted"));
        assertEquals("Error: Google Play services missing", signals.get("Safety net"));
        assertEquals("Error: No camera facing BACK", signals.get("Camera specs"));

        // A second initialize gathers nothing more; cancelling after the outcomes reports nothing.
        accumulator.initialize(app);
        accumulator.cancelAll();
        assertSame(reported, EventLog.last("smartcapture_client_signals"));
        assertEquals(6, signals.size());
    }
}
