package com.facebook.common.connectionstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.selfupdate.Injector;
import app.selfupdate.NetworkQualityMonitor;
import app.selfupdate.ServiceLocator;

import com.facebook.common.network.FbNetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data connection manager's bandwidth, from the samples the quality monitor averages. */
@RunWith(RobolectricTestRunner.class)
public class FbDataConnectionManagerTest {

    @Test
    public void bandwidthFollowsTheMonitorsSamples() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        FbDataConnectionManager manager = (FbDataConnectionManager) ServiceLocator.get(FbDataConnectionManager.SERVICE_ID, injector);
        NetworkQualityMonitor monitor = (NetworkQualityMonitor) ServiceLocator.get(41570, injector);

        // 125000 bytes in 1000 ms is 1000 kbit/s; with no configured decay the estimate is the last sample.
        monitor.recordSample(125000L, 1000L);
        monitor.recordSample(250000L, 1000L);
        assertEquals(2000.0d, manager.getBandwidthKbps(), 0.001d);
    }

    /** The connectivity state the system keeps (delivered on registration) is not a change. */
    @Test
    public void registrationIsNoConnectivityChange() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        FbNetworkManager network = FbNetworkManager.getInstance(ServiceLocator.get(app));

        assertFalse(network.getTimeSinceConnectivityChange().isPresent());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(network.getTimeSinceConnectivityChange().isPresent());
    }
}
