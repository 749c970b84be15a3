package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.http.observer.AdaptiveParameter;
import com.facebook.messaging.service.model.ModifyThreadParams$NicknamePair;
import com.facebook.video.exoserviceclient.VideoLicenseListenerImpl;
import com.facebook.video.heroplayer.ipc.AbrContextualSetting;
import com.facebook.video.heroplayer.ipc.HttpTransferEndEvent;
import com.facebook.video.heroplayer.ipc.VideoLicenseListener$Stub$Proxy;
import com.facebook.video.heroplayer.ipc.VideoPlayContextualSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GraphQLServer;

/**
 * Job 7: the rest of the part, each from its caller: the player's DRM licence listener answers
 * through GraphQL, and the parcel creators rebuild what was written.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoServiceRestJobsTest {

    @Test
    public void licenceListenerFetchesTheLicenceThroughGraphQl() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        GraphQLServer server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
        try {
            server.answer("70", "{\"data\":{\"166757441\":\"widevine-licence\"}}");
            LicenseManager manager = new LicenseManager((InjectorLike) injector, LicenseProvider.get(injector),
                    (TimeSource) ServiceLocator.get(1, 33585, injector));
            // the player service calls through the binder
            VideoLicenseListener$Stub$Proxy player = new VideoLicenseListener$Stub$Proxy(new VideoLicenseListenerImpl(manager));

            assertEquals("widevine-licence", player.getLicenseForKey("key-1", "session-9"));
            assertTrue(server.lastRequest().contains("key-1"));
            EventLogger logged = EventLog.last("video_license_fetch");
            assertEquals("key-1", logged.params.get("license_key"));
            assertEquals(true, logged.params.get("success"));
        } finally {
            server.stop();
            System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
        }
    }

    @Test
    public void parcelCreatorsRebuildWhatWasWritten() {
        Parcel parcel = Parcel.obtain();
        new ModifyThreadParams$NicknamePair("42", "Sam").writeToParcel(parcel, 0);
        new VideoPlayContextualSetting(new AbrContextualSetting(0.8f, 720), 3).writeToParcel(parcel, 0);
        new HttpTransferEndEvent("v1", "http://127.0.0.1/seg1", 2, 250_000, 100, 600, false, true, CacheType.NOT_CACHED,
                "HttpDataSource", 3_000_000, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        ModifyThreadParams$NicknamePair pair = (ModifyThreadParams$NicknamePair) ModifyThreadParams$NicknamePair.CREATOR.createFromParcel(parcel);
        assertEquals("Sam", pair.nickname);
        VideoPlayContextualSetting setting = (VideoPlayContextualSetting) VideoPlayContextualSetting.CREATOR.createFromParcel(parcel);
        assertEquals(3, setting.level);
        assertTrue(setting.hasSetting);
        assertEquals(720, setting.contextualSetting.maxHeight);
        assertNotNull(VideoPlayContextualSetting.CREATOR.newArray(2));
        HttpTransferEndEvent transfer = HttpTransferEndEvent.CREATOR.createFromParcel(parcel);
        assertEquals(250_000, transfer.readBytesLength);
        assertEquals(CacheType.NOT_CACHED, transfer.cacheType);
        assertTrue(transfer.isChunkedTransfer);
        assertEquals(3_000_000, transfer.startVideoBandwidth);
        parcel.recycle();
    }

    @Test
    public void playerConfigServiceAndConnectionAdaptiveSettings() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        VideoPlayerConfig config = VideoPlayerConfig.getInstance(injector);
        assertEquals(720, config.defaultHeight);
        assertEquals(ConnectionQuality.MODERATE, config.connectionQuality);
        assertEquals(config, VideoPlayerConfig.getInstance(injector));

        AdaptiveParameter bandwidth = AdaptiveParameter.A01("GOOD:3000,POOR:800,BAD:1", 500);
        assertTrue(bandwidth.update(ConnectionQuality.POOR, AbrState.NETWORK_3G));
        assertEquals(800, bandwidth.currentValue);
        assertFalse(bandwidth.update(ConnectionQuality.POOR, AbrState.NETWORK_3G));
        assertTrue(bandwidth.update(ConnectionQuality.EXCELLENT, AbrState.NETWORK_3G));
        assertEquals(500, bandwidth.currentValue);
    }
}
