/*
 * Serves a generated PNG from a local ReleaseServer and loads it through the image pipeline. The
 * first test mounts image components in LithoView and waits on the mount content for the decoded
 * image and the debug overlay. The second test calls PrefetchController and the request factory
 * directly, with same-thread executors, and checks prefetch results and request building.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.litho.ComponentBuilderCBuilderShape4_0S0100000;
import com.facebook.litho.LithoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
 * An image component fetches its image from a local HTTP server through the image
 * pipeline, decodes it and shows it; the debug overlay logs where it came from; a second
 * component with the same memoizable options gets the same drawable.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePipelineJobTest {
    private ReleaseServer server;

    @Before
    public void setUp() throws Exception {
        server = ReleaseServer.start(0);
        // A blank 64 x 48 RGB image is encoded as PNG, so the served bytes decode to a bitmap of
        // exactly those dimensions.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.serve("photo.png", png.toByteArray());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s, idling the main looper each time. It may still
     * return null, which the caller's assertion then exposes.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 250 && value.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    private static FrescoImageComponent image(AndroidComponentContext context, Uri uri, ImageRequestOptions options) {
        ComponentBuilderCBuilderShape4_0S0100000 builder = FrescoImageComponent.create(context);
        builder.A1e(uri);
        builder.A1g(options);
        return (FrescoImageComponent) builder.A00;
    }

    @Test
    public void imageIsFetchedDecodedShownLoggedAndItsDrawableMemoized() throws Exception {
        // Turns the debug overlay setting on so each loaded image gets a DebugOverlayDrawable
        // whose lines can be checked.
        SharedPrefsProvider.get(ServiceLocator.get(RuntimeEnvironment.getApplication())).edit()
                .putBoolean(DebugOverlaySetting.KEY, true).commit();
        ComponentInfoBuilder memoizable = ImageRequestOptions.newBuilder();
        // Both components share these memoizable options, which the second half relies on to
        // receive the same drawable.
        memoizable.memoizable = true;
        ImageRequestOptions options = memoizable.build();
        Uri uri = Uri.parse(server.downloadUri("photo.png"));
        LithoView view = new LithoView(RuntimeEnvironment.getApplication());

        view.A0d(image(view.A0G, uri, options));

        FrescoMountContent content = (FrescoMountContent) ((ImageView) view.getChildAt(0)).getDrawable();
        Drawable shown = await(content::getImage);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertEquals(64, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
        // The first load reports origin network. The second component's load below reports origin
        // memory.
        assertTrue(((DebugOverlayDrawable) await(content::getOverlay)).lines.contains("origin: network"));

        LithoView second = new LithoView(RuntimeEnvironment.getApplication());
        second.A0d(image(second.A0G, uri, options));
        FrescoMountContent again = (FrescoMountContent) ((ImageView) second.getChildAt(0)).getDrawable();
        // The second view gets the very drawable instance the first one showed.
        assertSame(shown, await(again::getImage));
        assertTrue(((DebugOverlayDrawable) await(again::getOverlay)).lines.contains("origin: memory"));
    }

    @Test
    public void prefetchModesAndRequestRules() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // Both executors run tasks on the calling thread, so prefetch work starts inside the call.
        java.util.concurrent.Executor direct = Runnable::run;
        DataSourceHolder holder = new DataSourceHolder(null, null, null, new ExperimentConfigBase(), direct, direct, null,
                new LazyDependencies(injector));
        Uri uri = Uri.parse(server.downloadUri("photo.png"));

        // Prefetch with 3 fails with CancellationException. Prefetch with 1 is awaited until it
        // finishes and must succeed.
        AbstractPrefetchResult refused = (AbstractPrefetchResult) new PrefetchController(holder).prefetch(3, uri, null, null);
        assertTrue(refused.getFailure() instanceof java.util.concurrent.CancellationException);
        AbstractPrefetchResult encoded = (AbstractPrefetchResult) new PrefetchController(holder).prefetch(1, uri, null, null);
        assertNotNull(await(() -> encoded.isFinished() ? encoded : null));
        assertTrue(encoded.succeeded);

        RequestConfig rounded = new RequestConfig();
        rounded.roundingOptions = new RoundingOptions(true, false);
        rounded.bitmapConfig = Bitmap.Config.RGB_565;
        // A config with rounding options gets no decode options even though it sets RGB_565.
        // Without rounding, the bitmap config carries through. A null uri builds no request.
        assertNull(holder.requestFactory.buildRequest(uri, rounded).decodeOptions);
        RequestConfig plain = new RequestConfig();
        plain.bitmapConfig = Bitmap.Config.RGB_565;
        assertEquals(Bitmap.Config.RGB_565, holder.requestFactory.buildRequest(uri, plain).decodeOptions.bitmapConfig);
        assertNull(holder.requestFactory.buildRequest(null, plain));
    }
}
