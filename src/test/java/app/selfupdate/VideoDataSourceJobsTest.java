/*
 * Opens TigonDataSource on URLs served by a local ResourceServer and checks the length open
 * returns, the bytes read and the error for a missing file. setUp starts the server and builds the
 * data source with an executor looked up from the application's injector. tearDown stops the
 * server, while each test closes the source after every open.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.facebook.tigon.tigonvideo.TigonVideoConfig;

import java.util.Arrays;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ResourceServer;

/**
 * Video data sources: the video engine's data source reads media bytes by range from
 * the media server stand-in, on the app's background executor.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDataSourceJobsTest {
    private ResourceServer server;
    private TigonDataSource source;

    @Before
    public void setUp() throws Exception {
        server = ResourceServer.start(0);
        Executor executor = (Executor) ServiceLocator.lookup(-1, 34305, ServiceLocator.get(RuntimeEnvironment.getApplication()));
        source = new TigonDataSource("test-agent", null, null, 5000, 5000, null, executor, new TigonVideoConfig(), null, null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readsTheRequestedRange() {
        // Each byte is its own index modulo 256, so a range read from the wrong offset shows up in
        // the comparison.
        byte[] media = new byte[10000];
        for (int i = 0; i < media.length; i++) {
            media[i] = (byte) i;
        }
        String url = server.put("clip.mp4", media);

        // The spec asks for 50 bytes from position 100, so open returns 50, and a read into an
        // 80-byte buffer still yields only 50: bytes 100 to 149.
        assertEquals(50, source.open(new DataSpec(Uri.parse(url), null, 100, 50, 0)));
        byte[] read = new byte[80];
        int n = source.read(read, 0, read.length);
        source.close();

        assertEquals(50, n);
        assertArrayEquals(Arrays.copyOfRange(media, 100, 150), Arrays.copyOf(read, 50));
    }

    @Test
    public void anOpenWithoutALengthAnswersTheLengthTheServerGives() {
        String url = server.put("clip.mp4", new byte[10000]);
        assertEquals(10000, source.open(new DataSpec(Uri.parse(url), null, 0, -1, 0)));
        source.close();
        // Without a length, open answers what remains from the position: 10000 minus 100 is 9900.
        assertEquals(9900, source.open(new DataSpec(Uri.parse(url), null, 100, -1, 0)));
        source.close();
    }

    @Test
    public void missingMediaFailsTheOpen() {
        // fail() throws an AssertionError, which is not an Exception and so escapes the catch. The
        // catch checks the exact class, not a subclass, and the 404 status.
        try {
            source.open(new DataSpec(Uri.parse(server.endpoint() + "/files/none.mp4"), null, 0, 10, 0));
            fail();
        } catch (Exception e) {
            assertEquals(HttpDataSourceException.class, e.getClass());
            assertEquals(404, ((HttpDataSourceException) e).responseCode);
        }
    }
}
