/*
 * Renders the Showreel error screen into a LithoView from a PlayerParamsBuilder and checks what it
 * mounts and logs. setUp serves a 40×30 PNG from a local server. The first test points the screen
 * at that file and waits for the bitmap and the funnel actions; the second points at a file the
 * server lacks and waits for the error action and its payload. Each funnel is found by the
 * timestamp set on the logger, 7 or 8, and tearDown clears the image pipeline's static holder
 * through reflection.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.litho.LithoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ReleaseServer;

/**
 * The Showreel error screen: with the shipped setting on, it shows the failed
 * player's thumbnail, fetched from a local HTTP server, and logs the render to the player's funnel.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowreelErrorScreenJobTest {
    private ReleaseServer server;

    @Before
    public void setUp() throws Exception {
        server = ReleaseServer.start(0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Only the width, 40, is checked later, so a blank image is enough.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        server.serve("thumb.png", png.toByteArray());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The image pipeline's controller holder lives as long as the process and keeps the
        // settings of the application that built it; it is dropped so that a later test's
        // application builds its own.
        Field holder = ImagePipelineModule.class.getDeclaredField("frescoControllerHolder");
        holder.setAccessible(true);
        holder.set(null, null);
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each round;
     * unlike the other wait helpers it returns the value, null on timeout, instead of asserting.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 250 && value.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    @Test
    public void errorScreenShowsTheThumbnailAndLogsItsRender() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerParamsBuilder screen = new PlayerParamsBuilder(app);
        screen.sourceUrl = server.downloadUri("thumb.png");
        screen.logger = new ShowreelPlayerStateLogger(ServiceLocator.get(app));
        // The timestamp keys the funnel, so it must match the 7 passed to getFunnel below.
        screen.logger.timestamp = 7;
        LithoView view = new LithoView(app);

        view.A0d(screen);

        // The empty first child shows nothing and the debug overlay is off: only the thumbnail.
        ViewGroup column = (ViewGroup) view.getChildAt(0);
        assertEquals(1, column.getChildCount());
        // The mount content's image stays null until the fetch completes, which is why it is
        // awaited.
        FrescoMountContent content = (FrescoMountContent) ((ImageView) column.getChildAt(0)).getDrawable();
        Bitmap bitmap = ((BitmapDrawable) await(content::getImage)).getBitmap();
        // A width of 40 shows the served PNG was fetched and decoded.
        assertEquals(40, bitmap.getWidth());
        List<String> actions = screen.logger.funnelLogger.getFunnel(FunnelDefinitions.SHOWREEL_PLAYER, 7).actions;
        // The screen may be shown again when its image arrives, and each showing logs its render.
        await(() -> actions.size() >= 2 ? actions : null);
        // Only the first two actions are compared, since later showings add more.
        assertEquals(Arrays.asList("trigger_err_thumb_render", "err_thumb_rendered"), actions.subList(0, 2));
    }

    @Test
    public void aThumbnailThatFailsToLoadIsLoggedWithItsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerParamsBuilder screen = new PlayerParamsBuilder(app);
        // The server has no file under this name, so the fetch fails.
        screen.sourceUrl = server.downloadUri("missing.png");
        screen.logger = new ShowreelPlayerStateLogger(ServiceLocator.get(app));
        screen.logger.timestamp = 8;

        new LithoView(app).A0d(screen);

        FeedPrefetchTracker.Funnel funnel = screen.logger.funnelLogger.getFunnel(FunnelDefinitions.SHOWREEL_PLAYER, 8);
        await(() -> funnel.actions.size() >= 2 ? funnel.actions : null);
        assertEquals(Arrays.asList("trigger_err_thumb_render", "err_thumb_download_error"), funnel.actions.subList(0, 2));
        // The second action's payload, index 1, carries the error text.
        assertEquals("Fail to fetch error thumbnail based on url", funnel.payloads.get(1).payload.get("error_name"));
    }
}
