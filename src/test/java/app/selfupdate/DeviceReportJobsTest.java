/*
 * Covers several device report values and related types. Network addresses keep one address per
 * family and report an encoded length. A system property is reported under its name with the
 * platform value. Two player service events written into one parcel come back in order as their
 * own classes. A density-sized view picks its icon size on an xxhdpi screen. Report values are
 * checked through addToJson, isEqualTo and getTotalLength.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.facebook.exoplayer.ipc.VideoPlayerServiceEvent;
import com.facebook.exoplayer.ipc.VpsManifestParseErrorEvent;
import com.facebook.exoplayer.ipc.VpsPrefetchStartEvent;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device report values, the player service's
 * events across a parcel and the density-sized view.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportJobsTest {

    @Test
    public void networkAddressesReportOneAddressOfEachFamily() throws Exception {
        NetworkAddresses addresses = new NetworkAddresses(Collections.enumeration(Arrays.asList(
                InetAddress.getByName("10.0.0.1"), InetAddress.getByName("10.0.0.2"),
                InetAddress.getByName("fe80::1%1"))));
        JSONObject json = addresses.addToJson("ip", new JSONObject());
        JSONObject ip = json.getJSONObject("ip");
        assertEquals("10.0.0.2", ip.getString("v4"));
        assertEquals("fe80:0:0:0:0:0:0:1", ip.getString("v6"));
        // The expected length is the sum of four parts, 30 in all, two of them for each family
        // that was kept.
        assertEquals(2 + 8 + 2 + 18, addresses.getTotalLength());
        // Equality ignores order and the IPv6 scope: the same two addresses in reverse order and
        // without %1 compare equal. A list that lacks the IPv6 address does not.
        assertTrue(addresses.isEqualTo(new NetworkAddresses(Collections.enumeration(Arrays.asList(
                InetAddress.getByName("fe80::1"), InetAddress.getByName("10.0.0.2"))))));
        assertFalse(addresses.isEqualTo(new NetworkAddresses(Collections.enumeration(Arrays.asList(
                InetAddress.getByName("10.0.0.2"))))));
        // No address of either family: nothing is added.
        assertFalse(new NetworkAddresses(Collections.emptyEnumeration())
                .addToJson("ip", new JSONObject()).has("ip"));
    }

    @Test
    public void systemPropertyReportsThePlatformValueOrNotFound() throws Exception {
        RuntimeEnvironment.getApplication();
        SystemProperty sdk = new SystemProperty("ro.build.version.sdk");
        // Expects the SDK level of the Robolectric runtime, so the value changes if the tests run
        // on another SDK. With a null first argument, the key in the JSON is the property name
        // itself.
        assertEquals("35", sdk.addToJson(null, new JSONObject()).getString("ro.build.version.sdk"));
        assertTrue(sdk.isEqualTo(new SystemProperty("ro.build.version.sdk")));
        // The length is the name's length plus 2: 20 + 2 = 22 for this name.
        assertEquals("ro.build.version.sdk".length() + 2, sdk.getTotalLength());
    }

    @Test
    public void playerServiceEventCrossesAParcelAsItsKind() {
        Parcel parcel = Parcel.obtain();
        new VpsPrefetchStartEvent().writeToParcel(parcel, 0);
        new VpsManifestParseErrorEvent().writeToParcel(parcel, 0);
        // Rewinds to the start so the two reads return the events in the order they were written.
        // The shared CREATOR rebuilds each one as its own subclass.
        parcel.setDataPosition(0);
        assertTrue(VideoPlayerServiceEvent.CREATOR.createFromParcel(parcel) instanceof VpsPrefetchStartEvent);
        assertTrue(VideoPlayerServiceEvent.CREATOR.createFromParcel(parcel) instanceof VpsManifestParseErrorEvent);
        parcel.recycle();
    }


    @Test
    @Config(qualifiers = "xxhdpi")
    public void densitySizedViewPicksItsIconSizeFromTheScreenDensity() {
        Application app = RuntimeEnvironment.getApplication();
        DensitySizedView view = new DensitySizedView(app, R.id.facecast_effect_doodle_start);
        // Under the xxhdpi qualifier the view picks 320 as its icon size, and it keeps the id it
        // was given.
        assertEquals(320, view.iconSize);
        assertEquals(R.id.facecast_effect_doodle_start, view.getId());
    }
}
