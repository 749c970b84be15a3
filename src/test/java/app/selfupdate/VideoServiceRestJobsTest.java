/*
 * Checks that a licence request made through the VideoLicenseListener proxy reaches
 * LicenseManager, is fetched from a local GraphQLServer and is logged. The server and the endpoint
 * property are set up inside the test and undone in the finally block, so a failing assertion
 * still stops the server and clears the property.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.video.exoserviceclient.VideoLicenseListenerImpl;
import com.facebook.video.heroplayer.ipc.VideoLicenseListener$Stub$Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GraphQLServer;

/**
 * The player's DRM licence listener answers through GraphQL.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoServiceRestJobsTest {

    @Test
    public void licenceListenerFetchesTheLicenceThroughGraphQl() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        GraphQLServer server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
        try {
            // Registered before any call, so the fetch made by getLicenseForKey finds the answer.
            server.answer("70", "{\"data\":{\"166757441\":\"widevine-licence\"}}");
            LicenseManager manager = new LicenseManager((InjectorLike) injector, LicenseProvider.get(injector),
                    (TimeSource) ServiceLocator.get(1, 33585, injector));
            // the player service calls through the binder
            VideoLicenseListener$Stub$Proxy player = new VideoLicenseListener$Stub$Proxy(new VideoLicenseListenerImpl(manager));

            assertEquals("widevine-licence", player.getLicenseForKey("key-1", "session-9"));
            assertTrue(server.lastRequest().contains("key-1"));
            // The last "video_license_fetch" event must name the key that was asked for and report
            // success.
            EventLogger logged = EventLog.last("video_license_fetch");
            assertEquals("key-1", logged.params.get("license_key"));
            assertEquals(true, logged.params.get("success"));
        } finally {
            server.stop();
            System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
        }
    }
}
